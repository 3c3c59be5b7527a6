/*
 * Shows one Surface view as the whole screen and passes lifecycle steps to it: resume, pause and
 * stop call its own methods, and destroy releases its SoundPool sp.
 */
package com.galtalio.soundvalentinescards;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	
	Surface surface;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		surface = new Surface(this);
		setContentView(surface);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		surface.resume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		surface.pause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		surface.stop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		surface.sp.release();
	}
}
