/*
 * Draws a horizontally scrolling row of rounded cards, one picture per card, on a SurfaceView, and
 * plays that card's sound when its picture is tapped. A render thread loops in run() while
 * isRunning is set, calling step() to animate xoffset toward currentboard and Draw() to paint a
 * frame. Touch events set xoffset, currentboard, mousedown and volume, which the render thread
 * then reads. The first frame that Draw() paints calls initialise() with the canvas size, and
 * onTouch and step do nothing until then. resume() starts the loop and pause() stops it and waits
 * for it to end.
 */
package com.galtalio.soundvalentinescards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class Surface extends SurfaceView implements Runnable, View.OnTouchListener{
	
	/**
	 * Number of cards; every per-card array has a single row, index 0, and one column per card.
	 */
	int boards=11;
	String[] boardtitle = new String[0];
	
	/**
	 * Volatile so the render loop sees the change when pause() clears it from another thread.
	 */
	volatile boolean isRunning=false;
	Thread thread=null;
	Context context;
	SurfaceHolder ourholder;
	Bitmap backtile;
	Bitmap rawtitlebar;
	Bitmap rawvolumebar;
	Bitmap rawmute;
	Bitmap rawunmute;
	/**
	 * Decoded originals are kept so initialise can scale each one to the screen width.
	 */
	Bitmap[][] rawsoundicon=new Bitmap[1][boards];
	Bitmap[][] soundicon=new Bitmap[1][boards];
	Bitmap titlebar;
	Bitmap volumebar;
	Bitmap mute;
	Bitmap unmute;
	Bitmap rawselect;
	Bitmap select;
	Paint boardcolor = new Paint();
	Paint[] boardtitlecolor= new Paint[boards];
	Paint titlecolor= new Paint();
	Rect bounds =new Rect();
	
	
	/**
	 * Card size and top edge in pixels, set in initialise.
	 */
	int boardheight;
	int boardwidth;
	int boardy;
	
	boolean initialised=false;
	/**
	 * Horizontal scroll in pixels; card i is centred exactly when xoffset equals i*screenwidth,
	 * because card i is drawn at -xoffset+width/2-boardwidth/2+width*i.
	 */
	int xoffset=0;
	
	/**
	 * Finger x and xoffset at the start of a drag; a move gives
	 * xoffset=prevxoffset-touchx+startscrollx, so dragging left by 100 px raises xoffset by 100.
	 */
	int startscrollx=0;
	int prevxoffset=0;
	/**
	 * Scroll velocity in pixels per step, reset to 0 whenever the finger moves the row.
	 */
	float animatespeed=0;
	int currentboard=0;
	boolean mousedown=false;
	int mouseonbutton=-1;
	
	int screenwidth=0;
	
	String title;
	
	SoundPool sp;
	/**
	 * SoundPool sample ids per card; an id of 0 skips playback.
	 */
	int[][] sound= new int[1][boards];
	
	/**
	 * Volume percentage from 0 to 100, divided by 100 when passed to play.
	 */
	float volume=100;
	
	public Surface(Activity c){
		super(c);
		setOnTouchListener(this);
		ourholder= getHolder();
		thread= new Thread(this);
		thread.start();
		context = c;
		title=context.getString(R.string.app_name);
		
		//load the images
		backtile=BitmapFactory.decodeResource(getResources(), R.drawable.back);
		
		rawtitlebar=BitmapFactory.decodeResource(getResources(), R.drawable.titlebar);
		rawvolumebar=BitmapFactory.decodeResource(getResources(), R.drawable.volumebar);
		rawmute=BitmapFactory.decodeResource(getResources(), R.drawable.mute);
		rawunmute=BitmapFactory.decodeResource(getResources(), R.drawable.unmute);
		
		rawselect=BitmapFactory.decodeResource(getResources(), R.drawable.select);

		rawsoundicon[0][0]=BitmapFactory.decodeResource(getResources(), R.drawable.img1);
		rawsoundicon[0][1]=BitmapFactory.decodeResource(getResources(), R.drawable.img2);
		rawsoundicon[0][2]=BitmapFactory.decodeResource(getResources(), R.drawable.img3);
		rawsoundicon[0][3]=BitmapFactory.decodeResource(getResources(), R.drawable.img4);
		rawsoundicon[0][4]=BitmapFactory.decodeResource(getResources(), R.drawable.img5);
		rawsoundicon[0][5]=BitmapFactory.decodeResource(getResources(), R.drawable.img6);
		rawsoundicon[0][6]=BitmapFactory.decodeResource(getResources(), R.drawable.img7);
		rawsoundicon[0][7]=BitmapFactory.decodeResource(getResources(), R.drawable.img8);
		rawsoundicon[0][8]=BitmapFactory.decodeResource(getResources(), R.drawable.img9);
		rawsoundicon[0][9]=BitmapFactory.decodeResource(getResources(), R.drawable.img10);
		rawsoundicon[0][10]=BitmapFactory.decodeResource(getResources(), R.drawable.img11);

	

		//sound pool loading
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sound[0][0]=sp.load(context, R.raw.sound1, 1);
		sound[0][1]=sp.load(context, R.raw.sound2, 1);
		sound[0][2]=sp.load(context, R.raw.sound3, 1);
		sound[0][3]=sp.load(context, R.raw.sound4, 1);
		sound[0][4]=sp.load(context, R.raw.sound5, 1);
		sound[0][5]=sp.load(context, R.raw.sound6, 1);
		sound[0][6]=sp.load(context, R.raw.sound7, 1);
		sound[0][7]=sp.load(context, R.raw.sound8, 1);
		sound[0][8]=sp.load(context, R.raw.sound9, 1);
		sound[0][9]=sp.load(context, R.raw.sound10, 1);
		sound[0][10]=sp.load(context, R.raw.sound11, 1);
		// Makes the hardware volume keys adjust the music stream that the pool plays on.
		c.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		//paint
		  boardcolor.setARGB(255, 212, 212, 212);
		  boardcolor.setAntiAlias(true);
		  
		  titlecolor.setARGB(255, 209, 14, 14); 
		  Typeface ITCKRIST = Typeface.createFromAsset(context.getAssets(), "ITCKRIST.TTF");
		  titlecolor.setTypeface(ITCKRIST);
		  titlecolor.setAntiAlias(true);
		  
		// Each paint must exist before its colour is set below.
		for(int i=0;i<boards;i++){
			boardtitlecolor[i]=new Paint();
			boardtitlecolor[i].setAntiAlias(true);
		}
		boardtitlecolor[0].setARGB(255, 0, 127, 1);
		boardtitlecolor[1].setARGB(255, 217, 127, 1);
		boardtitlecolor[2].setARGB(255, 217, 41, 1);
		boardtitlecolor[3].setARGB(255, 217, 41, 1);
		boardtitlecolor[4].setARGB(255, 217, 41, 1);
		boardtitlecolor[5].setARGB(255, 217, 41, 1);
		boardtitlecolor[6].setARGB(255, 217, 41, 1);
		boardtitlecolor[7].setARGB(255, 217, 41, 1);
		boardtitlecolor[8].setARGB(255, 217, 41, 1);
		boardtitlecolor[9].setARGB(255, 217, 41, 1);
		boardtitlecolor[10].setARGB(255, 217, 41, 1);
	}
	
	
	/**
	 * Sizes everything from the width, e.g. width 1080 gives icons 648 px wide, title bar 756,
	 * mute 54, boardwidth 972, boardheight 1069, and on a 1920 px height boardy=960-534=426.
	 */
	public void initialise(int width, int height){
		
		//resize the imagess
		for(int i=0;i<1;i++){
			for(int b=0;b<boards;b++){
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
				soundicon[i][b]=screenscale(width, 0.6f,rawsoundicon[i][b]);
			}
		}
		select=screenscale(width, 0.2f,rawselect);
		titlebar=screenscale(width, 0.7f,rawtitlebar);
		volumebar=screenscale(width, 0.7f,rawvolumebar);

		mute=screenscale(width, 0.05f,rawmute);
		unmute=screenscale(width, 0.05f,rawunmute);
		
		//textSize
		 for(int i=0;i<boards;i++){
	    	  boardtitlecolor[i].setTextSize((width/15));
	      }
		  titlecolor.setTextSize((width/12));

		  //other
		  
		  boardwidth=(int) (width*0.9f);
		  boardheight=(int) (boardwidth*1.1);
		  boardy=height/2-boardheight/2;
		
		  screenwidth=width;
		initialised=true;
		
	}
	
	//scale image function
	public Bitmap screenscale(int screenwidth, float persantage_of_screen, Bitmap image){
		// Keeps the aspect ratio in float arithmetic: width 1080 at 0.6 turns a 400x300 image into
		// 648x486.
		return Bitmap.createScaledBitmap(image,(int) (screenwidth*persantage_of_screen),(int) ((screenwidth*persantage_of_screen)/image.getWidth()*image.getHeight()), true);
	}
	
	//on touch
	@Override
	  public boolean onTouch(View v,MotionEvent event){
		int touchx =(int)event.getX();
		int touchy =(int)event.getY();
		
		if(initialised){
			
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				// Only touches in the card band, which extends screenwidth/12 below the card,
				// start a drag.
				if(touchy>boardy && touchy<boardy+boardheight+screenwidth/12){
					startscrollx=touchx;
					prevxoffset=xoffset;
					animatespeed=0;
					mousedown=true;
				}
				if((startscrollx-touchx)<2){
					// Hit test: card i's icon is centred at boardx+boardwidth/2+screenwidth*i
					// horizontally and at boardy+boardheight/2 vertically, sized by the first
					// icon.
					int boardx=-xoffset+screenwidth/2-boardwidth/2;
					for(int i=0;i<boards;i++){
						for(int y=0;y<1;y++){
							for(int x=0;x<1;x++){
								if(touchx>boardx+(boardwidth/3)*x+boardwidth/2-soundicon[x+y*3][0].getWidth()/2+screenwidth*i && boardy+boardheight/2+(boardheight/3)*y-soundicon[x+y*3][0].getHeight()/2<touchy && touchx<boardx+(boardwidth/3)*x+boardwidth/2+soundicon[x+y*3][0].getWidth()/2+screenwidth*i && boardy+boardheight/2+(boardheight/3)*y+soundicon[x+y*3][0].getHeight()/2>touchy){
									mouseonbutton=x+y*3;
								}
							}
						}
					}
				}
			}
			// Moving drags the row within the card band, and in the top strip as tall as the
			// volume bar it sets the volume.
			if(event.getAction() == MotionEvent.ACTION_MOVE){
				if(touchy>boardy && touchy<boardy+boardheight+screenwidth/12){
					xoffset=prevxoffset-touchx+startscrollx;
			    	animatespeed=0;
				}
				if(touchy<volumebar.getHeight()){
					if(touchx>screenwidth/2+volumebar.getWidth()/2){
					volume=100;
					}else if(touchx<screenwidth/2-volumebar.getWidth()/2){
					volume=0;
					}else{
						// Maps x across the bar to 0 to 100, e.g. width 1080 and bar 756: left
						// edge 162, touch at 540 gives 378/756*100=50.
						volume=touchx-(screenwidth/2-volumebar.getWidth()/2);
						volume/=volumebar.getWidth();
						volume*=100;
					}
				}
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				mouseonbutton=-1;
				// Counts as a tap only if the finger moved under 2 px; then plays the card's sound
				// at priority 0, no loop, rate 1.
				if(Math.abs(startscrollx-touchx)<2){
					int boardx=-xoffset+screenwidth/2-boardwidth/2;
					for(int i=0;i<boards;i++){
						for(int y=0;y<1;y++){
							for(int x=0;x<1;x++){
								if(touchx>boardx+(boardwidth/3)*x+boardwidth/2-soundicon[x+y*3][0].getWidth()/2+screenwidth*i && boardy+boardheight/2+(boardheight/3)*y-soundicon[x+y*3][0].getHeight()/2<touchy && touchx<boardx+(boardwidth/3)*x+boardwidth/2+soundicon[x+y*3][0].getWidth()/2+screenwidth*i && boardy+boardheight/2+(boardheight/3)*y+soundicon[x+y*3][0].getHeight()/2>touchy){
									if(volume>0){
										if(sound[x+y*3][i]!=0){
									sp.play(sound[x+y*3][i], volume/100, volume/100,0,0, 1);
										}
									}
								}
							}
						}
					}
				}
				// Tapping near the centre just below the volume bar toggles between 0 and 100; a
				// partial level becomes 0, then 100.
				if(touchy>volumebar.getHeight()-mute.getHeight() && touchy<volumebar.getHeight()+mute.getHeight() && touchx>screenwidth/2-mute.getWidth() && touchx<screenwidth/2+mute.getWidth()*2){
					if(volume==0){
						volume=100;
					}else{
						volume=0;
					}	
				}
				
				mousedown=false;
				if(touchy>boardy && touchy<boardy+boardheight+screenwidth/12){
					xoffset=prevxoffset-touchx+startscrollx;
			    	// A swipe longer than a quarter width (270 px at width 1080) moves one card,
			    	// clamped to 0..boards-1; shorter swipes are pulled back by step().
			    	if(startscrollx-touchx>screenwidth/4){
					if(boards-1>currentboard){
						currentboard++;
					}
					}else if(startscrollx-touchx<-(screenwidth/4)){
					if(0<currentboard){
						currentboard--;
					}
					}
				}
			}
		}
		// Throttles touch handling by 20 ms per event on the calling thread.
		try{
			Thread.sleep(20);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		return true;
	  } 
		
	//run method
	@Override
	public void run() {
		// Each pass advances the animation and draws one frame, then waits 20 ms.
		while(isRunning){
			if(ourholder.getSurface().isValid()){
				// lockCanvas can still return null if the surface goes away after the isValid
				// check; that frame is then not drawn.
				Canvas canvas=ourholder.lockCanvas();
				// The animation advances even when no canvas was obtained.
				step();
				if(canvas!=null){
				Draw(canvas);
				ourholder.unlockCanvasAndPost(canvas);
				}
			}
			try{
				Thread.sleep(20);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Eases the row toward currentboard while the finger is up.
	 */
	public void step(){
		if(initialised){
			if(!mousedown){
				
				// Within a fifth of a width (216 px at 1080) it snaps exactly onto the card and
				// stops.
				if(Math.abs(xoffset-currentboard*screenwidth)<screenwidth/5){
					xoffset=currentboard*screenwidth;
					animatespeed=0;
				}else{
				// Acceleration grows as the target nears: distance 540 at width 1080 gives
				// 10800/540+1=21 px per step.
				int acceleration=((screenwidth*10)/Math.abs(xoffset-currentboard*screenwidth))+1;
				
				if(xoffset>currentboard*screenwidth){
					// Speed is capped at screenwidth/6 in either direction, 180 px at width 1080.
					if(animatespeed-acceleration>-(screenwidth/6)){
					animatespeed-=acceleration;
					}
				}else if(animatespeed+acceleration<screenwidth/6){
					animatespeed+=acceleration;
				}
				}
				xoffset+=animatespeed;
			}
		}
	}
	
	//draw method
	  public void Draw(Canvas canvas){ 
	    super.onDraw(canvas); 
	    int width=canvas.getWidth();
		int height=canvas.getHeight();
	    
	    
		if(initialised){
		//buffer
		Bitmap bufferimage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		  Canvas buffer = new Canvas(bufferimage);
		  
		  //backtile
		  for(int y=0;y<height/backtile.getHeight()+1;y++){
			  for(int x=0;x<width/backtile.getWidth()+1;x++){
				  
				  buffer.drawBitmap(backtile, backtile.getWidth()*x, backtile.getHeight()*y, null);
				  
			  }
		  }
		  
		  //titlebar
	  	  //volumebox
		  buffer.drawBitmap(titlebar, width/2-titlebar.getWidth()/2 , 0, null);
		  if((int) (volumebar.getWidth()*(volume/100))>0){
		  // Crops the bar to the volume fraction. This is only done when the cropped width is at
		  // least one pixel, because createBitmap rejects a width of 0.
		  Bitmap croppedvolumebar = Bitmap.createBitmap(volumebar,0,0,(int) (volumebar.getWidth()*(volume/100)),volumebar.getHeight());
		  buffer.drawBitmap(croppedvolumebar, width/2-volumebar.getWidth()/2, 0, null);
		  }
		  if(volume==0){
		  // Mute or unmute icon sits 1.2 icon heights above the title bar's bottom edge.
		  buffer.drawBitmap(mute, width/2-mute.getWidth()/2, titlebar.getHeight()-mute.getHeight()*1.2f, null);
		  }else{
		  buffer.drawBitmap(unmute, width/2-unmute.getWidth()/2, titlebar.getHeight()-unmute.getHeight()*1.2f, null);  
		  }
		  //drawtitle 
		  titlecolor.getTextBounds(title,0,title.length(),bounds);
		  buffer.drawText(title,width-bounds.width(),bounds.height(), titlecolor);
		  
		  
		  
		  //draw boards
		  int boardx=-xoffset+width/2-boardwidth/2;
		  for(int i=0;i<boards;i++){
			  // Card rectangle extends width/16 below boardheight, with corner radius width/20.
			  buffer.drawRoundRect(new RectF(boardx+width*i,boardy,boardx+boardwidth+width*i,boardy+boardheight+width/16), width/20, width/20, boardcolor); 
			  for(int y=0;y<1;y++){
				  for(int x=0;x<1;x++){
				  buffer.drawBitmap(soundicon[x+y*3][i], boardx+(boardwidth/3)*x+boardwidth/2-soundicon[x+y][0].getWidth()/2+width*i, boardy+boardheight/2+(boardheight/3)*y-soundicon[x+y*3][0].getHeight()/2, null);
				  }
			  }
		  }
		  canvas.drawBitmap(bufferimage, 0, 0, null); 
		}else{
			//scale images to the canvas size on the first frame
			initialise(width, height);
		}

	  }
	
	//resume
	  	public void resume() {  
	  		// Each resume starts a fresh thread, since a finished Thread cannot be restarted.
	  		isRunning=true;
	        thread = new Thread(this);  
	        thread.start();  
	    }  
	    //pause  
	    public void pause() {  
	        isRunning = false;  
	        
	        try {  
	            // Waits for the current frame to finish so no drawing happens after pause returns.
	            thread.join();  
	        } catch (InterruptedException e) {  
	            
	            e.printStackTrace();
	        }  
	        thread = null;  
	    }  
	    //stop
	    public void stop(){  
	    }
}
