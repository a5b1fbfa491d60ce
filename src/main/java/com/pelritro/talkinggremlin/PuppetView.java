/*
 * Draws an animated puppet on a SurfaceView from its own render thread, which is steered by the
 * integer field machine: 1 runs the interactive game, 2 replays a recorded tape, 3 follows a
 * finished playback, and 4 is set on exit. Touches are forwarded to the thread, mapped through a
 * PointConverter into 320x480 image coordinates, and matched against hit zones to choose
 * animations; rubbing the body starts a laugh. Each Game.play step draws one of four things: the
 * laugh, a listening image, a plain animation frame, or an animation with streamed asset audio. It
 * can also play lip-synced speech from Gremlin.dst, picking images by loudness. While recording,
 * frames and audio are appended to an NTape, which PlaybackTape later replays against
 * Gremlin.sound. Methods called from the UI thread synchronize on the SurfaceHolder, and the
 * render thread posts app and broadcast work through its Handler.
 */
package com.pelritro.talkinggremlin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelritro.talkinggremlin.NPlayer.NTape;
import com.pelritro.talkinggremlin.Player.FPSTimer;
import com.pelritro.talkinggremlin.animations.AnimationBlastingPunch;
import com.pelritro.talkinggremlin.animations.AnimationEyeBlinking;
import com.pelritro.talkinggremlin.animations.AnimationLaughing;
import com.pelritro.talkinggremlin.animations.AnimationStatic;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hits.Body;
import com.pelritro.talkinggremlin.hits.BodyRubbing;
import com.pelritro.talkinggremlin.hits.Face;
import com.pelritro.talkinggremlin.hits.Feet;
import com.pelritro.talkinggremlin.hits.Hit;
import com.pelritro.talkinggremlin.hits.LeftEar;
import com.pelritro.talkinggremlin.hits.LeftEye;
import com.pelritro.talkinggremlin.hits.LeftHand;
import com.pelritro.talkinggremlin.hits.RightEar;
import com.pelritro.talkinggremlin.hits.RightEye;
import com.pelritro.talkinggremlin.hits.RightHand;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

/**
 * The view keeps at most one render thread object; pause drops it and resume or surfaceCreated
 * builds a new one, because a Java Thread that has run cannot be started again.
 */
public class PuppetView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The surface holder is also the lock object for state that both the UI thread and the render
     * thread touch.
     */
    private SurfaceHolder holder;
    /**
     * Null between pause and the next resume or surfaceCreated.
     */
    private MySurfaceViewThread mySurfaceViewThread;
	/**
	 * True between surfaceCreated and surfaceDestroyed; resume starts a new thread only while this
	 * is set.
	 */
	private boolean hasSurface;
	/**
	 * Set through setApp; touch handling, updateAnimation and the posted runnables call it
	 * directly, so it has to be set before the thread handles input.
	 */
	private Main app = null;

	/**
	 * Thread que trata do controlo geral da View.
	 */
    class MySurfaceViewThread extends Thread {	
    	/**
    	 * Context taken in init and used to open assets and load images.
    	 */
    	Context c;
    	/**
    	 * Set by requestExitAndWait; it ends the outer loop in run and the audio wait in
    	 * drawGremlinWithSound.
    	 */
    	private volatile boolean done;
		/**
		 * Built by calculateMatrix at the start of run; onTouchEvent ignores touches while it is
		 * still null.
		 */
		PointConverter converter;
		/**
		 * Holds recorded frame names and audio; Game appends to it while isRecording is set, and
		 * PlaybackTape reads its frames.
		 */
		NTape ntape;
		PuppetTalking talkingPuppet;
		/**
		 * These flags are volatile because the UI thread writes them while the render thread reads
		 * them between frames; a tap sets anim, which restarts selected and breaks out of the
		 * audio loops.
		 */
		volatile boolean isTalking,isListening, isRub,isRecording,anim;
		/**
		 * Class of the last tapped zone, used to tell a repeated hit on one zone from a hit on a
		 * new zone.
		 */
		Class oldAnimation;
		AnimationController animC;
		AnimationBlastingPunch blast;
		//Variaveis para a gravacao
		String filePath="";
		private Handler handler;
		/**
		 * State 1 is game, 2 is playback, 3 is after playback, and 4 is exit; run loops on 1 and
		 * 2, and any other value falls through to its outer loop.
		 */
		private volatile int machine;
		/**
		 * True while a face super hit plays; when that animation finishes, updateAnimation plays
		 * blast instead of a default animation.
		 */
		boolean specialAnim=false;
		/**
		 * Running count of recorded seconds, built from animation durations and spoken seconds;
		 * Game.init resets it to 0.
		 */
		int tRecorderLength=0;
		// Animations
		ArrayList<Hit> hitZones; //HitZones na img
		AnimationStatic defaultPosition;
		AnimationEyeBlinking eyeblinking;
		AnimationLaughing laughing;
		/**
		 * Never null after init; touch handling, updateAnimation and Game.play all call into it
		 * directly.
		 */
		PuppetAnimation selected;
		BodyRubbing body;		
		volatile boolean audioRecordWait; // O handler espera pelo lock que vem da UI thread
		HashMap<String,LinkedList<MyImage>> speakingImages;

    	MySurfaceViewThread() {
        	this.init();
        }
        
    	/**
    	 * Resets every part of the thread state to game mode, and builds new zones, animations and
    	 * tape; surfaceCreated also re-runs it when start fails.
    	 */
    	public void init() {
    		machine=1;//inicializa em modo de jogo
    		done = false;
    		this.c = getContext();
    		handler=new Handler();
    		anim=false; // para forcar as animacoes no caso de estar a gravar ou para realmente fazer parar as animacoes e vir p main screen
    		animC=new AnimationController(anim);
    		oldAnimation=null;
    		isRub=false;
    		Gremlin gremlinApp=Gremlin.getInstance();
    		Log.d("GremlinApp","Got the instance!!");
    		speakingImages = gremlinApp.getSpeakingImages();  
    		isRecording=false;
    		filePath=null;
    		body = new BodyRubbing(c);
    		laughing = new AnimationLaughing(c);
    		// Starts true so that the first sound animation waits until enableAudioRecordLock
    		// clears it.
    		audioRecordWait=true;
    		hitZones = new ArrayList<Hit>();
    		//Zona dos olhos
    		hitZones.add(new RightEye(c));
      		hitZones.add(new LeftEye(c)); 
    		//Corpo todo
      		hitZones.add(new Body(c)); 
    		//Cara
    		hitZones.add(new Face(c));
      		//Ouvido esquerdo
      		hitZones.add(new LeftEar(c));
    		//Mao esquerda
      		hitZones.add(new LeftHand(c));
    		//Ouvido direito
      		hitZones.add(new RightEar(c));
    		//Mao direita
      		hitZones.add(new RightHand(c));
    		//Pès
      		hitZones.add(new Feet(c));
      		//Blink-Blink
      		eyeblinking = new AnimationEyeBlinking(c);
    		eyeblinking.start();
			// Static das contatantes
			defaultPosition = new AnimationStatic(c);
    		defaultPosition.start();
    		blast = new AnimationBlastingPunch(c);
    		blast.start();
    		//Por defeito a animação é a do ser normal...
    		selected=defaultPosition;    		    		  		
    		talkingPuppet=new PuppetTalking(c);
    		isTalking=false;
    		isListening=false;
    		ntape= new NTape();    		                  
    		specialAnim=false;
    	}

		/**
		 * Releases the wait in drawGremlinWithSound; that method sets the flag back to true
		 * afterwards, so each sound needs its own release.
		 */
		public void enableAudioRecordLock() {
			synchronized(holder){
				this.audioRecordWait=false;	
			}			
		} 
		 
		/**
		 * Clears the tape and returns to game state, which also ends the idle state 3 left after a
		 * playback.
		 */
		public void deleteTape(){
			synchronized(holder){
				ntape.initialize();
				this.machine=1;
			}
		}
    	
    	public void setFilePath(String path) {
    		synchronized(holder){
    			filePath=path;
    		}
    	}
    	
    	public void stopRecording() {
    		synchronized(holder){
    			isRecording=false;
    		}
    	}
    	
    	public void startRecording() {
    		synchronized(holder){
    			this.isRecording=true;
    		}
		}
    	
		/**
		 * Moves to state 2; run finishes the current Game.play step, leaves the game loop and
		 * starts PlaybackTape.
		 */
		public void startPlayback() {
			synchronized(holder){
				this.machine=2;
			}
		}

		/**
		 * Only moves 2 to 3, so a state set meanwhile by deleteTape (1) or by exit (4) is kept.
		 */
		public void endPlayback() {
			synchronized(holder){
				if(this.machine==2)
					this.machine=3;
			}
		}
    	
		public void setTalking(boolean isPlaying) {
			synchronized(holder){
				this.isTalking=isPlaying;
			}
		}
		
		public boolean isTalking() {
			synchronized(holder){
				return this.isTalking;
			}
		}

		public void setListening(boolean isListening) {
			synchronized(holder){
				this.isListening=isListening;
				Log.d("Gremlin","Listening: "+this.isListening);
			}
		}
		
		public boolean isListening() {
			synchronized(holder){
				return this.isListening;
			}
		}
    	
	/**
	 * Only handles input in game state; an UP event picks a zone, a MOVE event counts rubbing, and
	 * any other action clears isRub. It returns true in every case, so the view keeps getting the
	 * rest of each gesture.
	 */
	public boolean onTouchEvent(MotionEvent event) { 
		if(this.machine==1){//Responde caso esteja a jogar...
	    	synchronized(holder){
			if(converter!=null){
			  	//Coordenadas que foram convertidas para as da imagem!
			  	Point pressed = converter.convertScreenToCanvas((int)event.getX(),(int)event.getY());
			  	int _x=pressed.x;
			  	int _y=pressed.y;
			         	                                
			    // An UP event counts as a tap only when the rubbing tracker reports its last hit
			    // is old enough.
			    if((event.getAction() == MotionEvent.ACTION_UP) && body.lastHitMoreThanXMilisecondsAgo()){//Single or Multi -Hit Actions
			    	this.isRub=false;
			        for(int i=0;i<hitZones.size();i++){
				    	Hit zone = hitZones.get(i);
				        if(zone.getHotspot().isIn(_x, _y)){    
				        	//Limpa a opcao de ler se houver...
				        	this.isTalking=false;
				        	app.stopRecording();
				        	this.isListening=false;
				        	this.anim=true;
				        	animC.setAnim(true);
			        		//Inicia as animacoes
				        	Class zoneAnimation = zone.getClass();
				        	// The cast to Face relies on isSpecial being true only for the face
				        	// zone.
				        	if(zone.isSpecial()){
				        		Face hitFaceZone = (Face) zone;
			        			Log.d("Gremlin onTouch", "In your face!");
			        			// A repeat tap on the same zone raises the face hit count, a tap
			        			// after another zone resets it, and markCurrentHit records this
			        			// hit before shouldSuperHit decides.
			        			if(oldAnimation != null && oldAnimation ==  zoneAnimation){
			        				hitFaceZone.increaseHit();        		       			
			        			}else{//Reset ao numero de hits
			        				hitFaceZone.initHits();        		       							        		       								       					
			        			}        		
			        			hitFaceZone.markCurrentHit();        		       		
			        			if(hitFaceZone.shouldSuperHit()){
			        				Log.d("Gremlin onTouch", "In your face: SUPER HIT!");
			        				this.specialAnim=true;        			
			        				// On a super hit specialAnim is set, so blast follows once
			        				// this animation finishes.
			        				selected=zone.getAnimation();
			        			}else{ //New Hit or New ZONE!!!
			        				Log.d("Gremlin onTouch", "In your face: NORMAL HIT!");                    					
			        				this.selected=zone.getAnimation();
			        			}        		             
				        	}else{                    		
				        		this.specialAnim=false;        		
				        		// For example, tapping LeftHand twice in a row picks its multi
				        		// animation on the second tap, and a following tap on Feet goes
				        		// back to Feet's single animation.
				        		if(oldAnimation != null && oldAnimation == zoneAnimation){	      
			        				Log.d("HIT", "Multiple hit on: "+oldAnimation.getName());                    				
				        			this.selected=zone.getMultiAnimation();                    			
				        		}else{	 //New Hit or New ZONE!!!
				        			Log.d("HIT!","Single hit on Zone: "+zone.getClass().getName());                    			
				        			this.selected=zone.getAnimation();
				        		}
				        	}           			

				        	// Only silent animations add their duration here; those with audio add
				        	// it in drawGremlinWithSound, so each one is counted once.
				        	if(this.isRecording && !selected.hasAudio())
				        		tRecorderLength+=this.selected.getDurationSeconds();
				        	selected.start();
				        	oldAnimation=zoneAnimation;    				     	
				        	break;    			                   	
			           }            			           
			        }
			    } else if(event.getAction() == MotionEvent.ACTION_MOVE){
			        	// Moves inside the body add up until shouldAnimate agrees; then isRub is
			        	// set and the count starts over, while a move outside the body clears the
			        	// count.
			        	if (body.isIn(_x, _y)) {
			        		
			        		body.increaseMoves(_x, _y);
			        		if(body.shouldAnimate()) {
			        			Log.d("GremlinTest", "LAUGHS!!!");
			        			isRub=true;
			        			body.resetMoves();
			        		}
			        	}
			        	else
			        	body.resetMoves();
			    }else
			        isRub=false;
			    
			 }
	    	
	    }
	}
		return true;
    }
	
	public NTape getNTape(){
		return ntape;
	}
    
	/**
	 * Fits the 320x480 artwork into the canvas at the smaller of the two ratios and centres it on
	 * the other axis. For example, a 480x800 canvas gives xratio 1.5 and yratio about 1.67, so it
	 * scales by 1.5 with a vertical margin of (800-720)/2 = 40 pixels. That margin is divided by
	 * the scale, 40/1.5, because preTranslate acts before the scale. The converter gets the same
	 * margin, so touches map back through the same fit.
	 */
	private Matrix calculateMatrix(SurfaceHolder surfaceHolder){
		Canvas c = null;	
		Matrix matrix = new Matrix(); 
		try {
	      c = surfaceHolder.lockCanvas();
	      float xratio = (float)(c.getWidth()/320.0);
	      float yratio = (float)(c.getHeight()/480.0);
	      if(xratio<yratio){
	    	float margin = (c.getHeight()-480.0f*xratio)/2;              
	        converter=new PointConverter(c.getWidth(),c.getHeight(), (int)margin,2,320,480);              
	        matrix.preScale(xratio,xratio);
	        matrix.preTranslate(0,margin/xratio);
	      }
	      else{
	    	float margin = (c.getWidth()-320.0f*yratio)/2;              
	        converter=new PointConverter(c.getWidth(),c.getHeight(), (int)margin,1,320,480);              
	        matrix.preTranslate(margin,0);
	        matrix.preScale(yratio,yratio);
	      }
	    } finally {
	      // do this in a finally so that if an exception is thrown
	      // during the above, we don't leave the Surface in an
	      // inconsistent state
	      if (c != null) {
	        surfaceHolder.unlockCanvasAndPost(c);
	      }
	    }
	    return matrix;
	}

	/**
	 * Metodo que desenha a imagem do gremlin com a matriz dada.
	 * @param surfaceHolder
	 * @param ptrImage
	 * @param matrix
	 */
	private void drawGremlinStandBy(SurfaceHolder surfaceHolder, MyImage ptrImage,Matrix matrix) {		
		// Draws one full frame, then recycles its bitmap to free memory frame by frame; a recycled
		// bitmap cannot be drawn again.
		Canvas c = null;		
		try {
			c = surfaceHolder.lockCanvas();					
			Bitmap localBitmap = ptrImage.getBitmap();   
			c.drawBitmap(localBitmap, matrix, null);								   		
			if(!localBitmap.isRecycled()){
				localBitmap.recycle(); //para nao encher muito a memoria...
			}	
		} finally {
			// do this in a finally so that if an exception is thrown
			// during the above, we don't leave the Surface in an
			// inconsistent state
			if (c != null) {
				surfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}
	
	/**
	 * Toca o som e faz a imagem ao mesmo tempo.
	 */
	private void drawGremlinWithSound(SurfaceHolder surfaceHolder, Matrix matrix,PuppetAnimation animation, boolean record) {
		// Plays the animation's asset audio and its frames in step, pausing first until the app
		// has stopped its own recording.
		String soundPlay = animation.getAudio();   		 	
		// If the asset fails to open, in stays null, and the read below throws into the Throwable
		// catch, so nothing plays and the audio is not marked played.
		InputStream in = null;
		try {
			in = c.getResources().getAssets().open(soundPlay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(isRecording){
			tRecorderLength+=animation.getDurationSeconds();
		}
		// Asks the app, on the handler's thread, to stop recording before this sound plays; the
		// app side is expected to call enableAudioRecordLock to end the wait below.
		handler.post(new Runnable() {			
			 public void run() {
				 synchronized(holder){
					 app.stopRecordingForPlayback(); // Para a gravacao...							 
				 }	
			 }
		 });
    	// requestExitAndWait sets done, since the UI thread that would release the wait joins this one.
    	while(audioRecordWait && !anim && !done);//Esperar pela gravacao...
    	// Re-arms the wait for the next sound animation.
    	audioRecordWait=true;
        // Falls back to 10000 bytes when the device rejects these track settings.
        int bufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);   
        try{
        	if(bufferSize==AudioTrack.ERROR_BAD_VALUE){
        		bufferSize=10000;
        	}
        	DataInputStream dis = new DataInputStream(in);
        	AudioTrack p = new AudioTrack(AudioManager.STREAM_MUSIC,44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM); 
        	p.play();
        	// The first 5000 bytes go into header and are not played, so playback starts after
        	// them.
        	byte[] header = new byte[5000];        	
        	dis.read(header,0,header.length);
			Log.d("Gremlin","Playing animation: "+animation.getClass().getName());
	    	// bytes de audio por frame: bytes por segundo / fps
			int totalBytesSecond=44100*4*1; //stereo! -> 2 canais 2bytes per sample!
	   		int bytesPerFrame= totalBytesSecond/15;
			byte[] audiodata = new byte[bytesPerFrame];
        	MyImage ptrImage;
	    	// Stops when a tap sets anim, the stream runs dry, the tape reports it is full while
	    	// recording, or the state leaves game. Each write in stream mode blocks until it is
	    	// queued, and that paces drawing to the audio.
	    	while(!anim && dis.available() >0 && ((this.isRecording && !this.ntape.shouldStop()) || !this.isRecording) && this.machine==1) {
				dis.read(audiodata, 0, audiodata.length);
				p.write(audiodata, 0, audiodata.length);		
	    		ptrImage = animation.getNextFrame();
    			// The audio chunk and its frame name are taped together, so playback can pair one
    			// frame with each 11760 bytes.
    			if(record) {
    				ntape.addAudio(audiodata, audiodata.length);
    				ntape.addFrame(ptrImage.link);
    			}
	    		this.drawGremlinStandBy(surfaceHolder, ptrImage, matrix);
	    		
	    		// Para animacoes onshot some audio...
		    	if(animation.isFinished()){
		    		Log.d("Gremlin","Sound Animation finished!");		    		
		    		break;
		    	}
	    	}
        	p.stop();
	    	p.release();    	
	        dis.close();
	    	// Marks selected, which is the same object both Game.play calls pass as animation.
	    	this.selected.setAudioPlayed(true); //Marcar o audio como jogado...
		}
		catch (Throwable t) {
			Log.e("AudioTrack", "Playback Failed");
		}
	}

	/**
	 * Metodo que faz determinar qula a animcao default que vai tocar...
	 */	
	private PuppetAnimation assignDefaultAnimation() {
		// nextInt(10) gives 0 to 9: values 0 to 7 pick the static pose (8 in 10), and 8 or 9 pick
		// blinking (2 in 10).
		Random r=new Random();
		int chance = r.nextInt(10); 
		if(chance<=7){
			return defaultPosition;
		}else{
			return eyeblinking;
		}
	}
	
	/**
	 * After a tap it restarts selected and clears anim under the lock. When a finished animation
	 * came from a tap, a start-recording broadcast is posted before a default is chosen. While
	 * recording, finished default animations add their duration. A finished special animation is
	 * followed once by blast, and because specialAnim is then cleared, blast's end leads back to
	 * the defaults.
	 */
	private void updateAnimation(){
		//Ver caso alguma animacao tenha sido chamada...
		if(anim){
			this.isTalking=false;
			app.stopRecording();
        	this.isListening=false;
			selected.start();
			synchronized(holder){
				animC.setAnim(false);
				anim=false;
			}
		}
		//Tratar das animacoes
    	if(selected.isFinished() && !specialAnim){
	    	//Caso Recording comecar botao good		    	
			if(!(selected==eyeblinking || selected==defaultPosition)){
				// Sent from the handler's thread, since it is posted from the render thread.
				this.handler.post(new Runnable() {			
					public void run() { 					
	        				getContext().sendBroadcast(new Intent("com.zemariamm.gremlin.START_RECORDING"));
					  						
					}});
			} else if(isRecording){
				// Tap animations were counted when tapped, so only default animations are added
				// here.
				tRecorderLength+=selected.getDurationSeconds();
			}
		 	selected=assignDefaultAnimation();	    	
		 	selected.start();
    	}else if(selected.isFinished() && specialAnim){
    		// Blast's own end takes the first branch and returns to a default animation.
    		selected=blast;
    		selected.start();
    		specialAnim=false;
    	}	
	}
    
    /**
     * The matrix and converter are computed once, when the thread starts.
     */
    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
        //Calcular o matrix para alinhar a imagem !!!!!!!!!                 	
        Matrix matrix = calculateMatrix(holder);   
        // Game and PlaybackTape share the same holder and matrix.
        Game game= new Game(holder,matrix);
        PlaybackTape playback = new PlaybackTape(holder,matrix,ntape);
        // In state 3 neither inner loop runs, so this loop calls System.gc each pass until
        // deleteTape, startPlayback or exit changes the state.
        while (!done) {  
			while (machine==1) {
				game.play();					
			}			
			// playback.play ends by moving the state to 3, so this loop runs once per playback
			// unless startPlayback is called again.
			while (machine==2) {
				playback.play();
				Log.d("Gremlin","+++++++++++ FINISHED PLAYBACK!!!");
				 handler.post(new Runnable() {
		        		public void run() {
		        
		            		getContext().sendBroadcast(new Intent("com.zemariamm.gremlin.PLAYBACK_FINISHED"));
		            		
		        		}
		        	});
				 // Resetting Game also zeroes tRecorderLength before play returns to game state.
				 game.init();
			}
			System.gc();
		}
        Log.d("Gremlin","Finit thread");
    }

	/**
	 * Sets done and state 4 so every loop and the audio wait stop, then joins; it must run on a
	 * thread other than the render thread, or the join would never return.
	 */
	public void requestExitAndWait() { 
    	this.done=true;
    	this.machine=4;
          try {
			    PuppetView.this.mySurfaceViewThread.join();
			} catch (InterruptedException ex) { 
			    ex.printStackTrace();
			} 
        Log.d("Gremlin", "Thread exited");
    }
    
    public void onWindowResize(int w, int h) {
    }
    
    //######Classes de apoio
    public class Game { 
    	/**
    	 * Runs one step of game state per play call.
    	 */
    	SurfaceHolder surfaceHolder;
    	Matrix matrix;
    	FPSTimer timer;
    	boolean isdraw;
   	 	MyImage ptrImage; //Imagem atual
   	 	long cur;
   	 	int fps;
		public Game(SurfaceHolder surfaceHolder, Matrix matrix) {
			this.surfaceHolder=surfaceHolder;
			this.matrix=matrix;
			this.init();
		}  
		
		/**
		 * Also zeroes tRecorderLength, so the length count starts again after each playback.
		 */
		public void init(){
	       	fps=0; //FPS atuais
	    	cur=System.currentTimeMillis(); //Contador para funcionamento dos fps
	    	isdraw=true;
	    	timer= new FPSTimer(15);	    	
	    	tRecorderLength=0;
		}
		
		public void play(){
			// isRub is cleared only by touch handling, so the laugh replays on each step until
			// then.
			if(isRub){				
				laughing.start();
				selected=laughing;
				tRecorderLength+=selected.getDurationSeconds();
 				drawGremlinWithSound(this.surfaceHolder, this.matrix,selected,isRecording);				
			}
			else if(isListening){	    		
				// Loaded anew on each step, because drawing recycles its bitmap.
				ptrImage = new MyImage(c,"gremlin/animations/static/listening.jpg");
    			drawGremlinStandBy(this.surfaceHolder, ptrImage, matrix);     					
    		} else{					
				updateAnimation();
				if(!isTalking){					
					// While recording, drawing stops once the tape says to stop; the check at the
					// end of play then asks the app to stop.
					if((isRecording && !ntape.shouldStop()) || !isRecording){
						// Audio plays once through the blocking path; after that, the remaining
						// frames come from the plain branch.
						if(selected.hasAudio() && !selected.isAudioPlayed()){
		 					drawGremlinWithSound(this.surfaceHolder, this.matrix,selected,isRecording);					
						}else{
						    // Silent frames go onto the tape as an image name with no audio.
						    ptrImage = selected.getNextFrame();
						    if(isRecording)
						    	ntape.addFrameNoAudio(ptrImage.link);
							drawGremlinStandBy(this.surfaceHolder, ptrImage,matrix);	
							fps++;      					
						}	
					}
				} else {
					//Criar o tamanho do audio
			        int bufferSize = AudioTrack.getMinBufferSize(44100,
			                AudioFormat.CHANNEL_OUT_STEREO,
			                AudioFormat.ENCODING_PCM_16BIT); 
			        // Lip sync plays Gremlin.dst as stereo at 0.4 volume and chooses mouth images
			        // from each buffer's average loudness.
			        if(bufferSize==AudioTrack.ERROR_BAD_VALUE){
		        		bufferSize=10000;
		        	}
		    		AudioTrack p = new AudioTrack(AudioManager.STREAM_MUSIC,44100,
		                    AudioFormat.CHANNEL_OUT_STEREO,
		                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
		                    AudioTrack.MODE_STREAM); 	     
		    		p.play();		    					    		
					// factor scales only what is played; the tape keeps the unscaled samples.
					float factor=0.4f;
		    		short[] conv;
		    		// Each pass reads auxbufferSize/2 source samples, since each one fills two
		    		// conv slots. For example, a bufferSize of 8000 gives 2000 conv shorts, 1000
		    		// samples and 4000 bytes of bAudiodata.
		    		int totalSize=0,totalSizeAux=0,auxbufferSize=bufferSize/4; //Dois canais * dois bytes...		    		
					byte[] bAudiodata;		    		
					int volume,tAux=0,sAudiodata,i,nSamples=0,nSeconds=0;					
					boolean wasRecording=isRecording;
					while(isTalking && tAux < Gremlin.dst.length){
						volume=0;
		    			conv = new short[auxbufferSize];
		    			bAudiodata = new byte[bufferSize];
		    			sAudiodata=0;
		    			for(i=0; i < auxbufferSize && tAux < Gremlin.dst.length; i+=2, tAux++){
			    			// Each sample goes to both channels in conv, and as little-endian
			    			// bytes, twice, in bAudiodata.
			    			short shortAux =(short)Gremlin.dst[tAux];
		    				volume+=Math.abs(shortAux*2);
			    			conv[i]=(short)(shortAux*factor);
			    			conv[i+1]=(short)(shortAux*factor);				    		
				    		bAudiodata[sAudiodata]=(byte) (shortAux & 0xff);
				    		bAudiodata[sAudiodata+1]=(byte) ((shortAux>>8) & 0xff);
				    		bAudiodata[sAudiodata+2]=(byte) (shortAux & 0xff);
				    		bAudiodata[sAudiodata+3]=(byte) ((shortAux>>8) & 0xff);
				    		sAudiodata+=4;				    		
		    			}
		    			// The sum of 2|s| over N samples, divided by conv.length (2N), gives the
		    			// mean absolute sample; it is doubled again below.
		    			volume=i>0 ? volume/conv.length : volume;//Calcular a media...
		    			p.write(conv,0, conv.length);
			    		ptrImage = talkingPuppet.getImageForVolume(2*volume);
			    		totalSize += sAudiodata;
			    		totalSizeAux += sAudiodata;
			    		nSamples+=i;			    		
	    				// Each 11760 bytes, one frame at 15 fps, draws a frame, and the remainder
	    				// carries over. With 4000 bytes per pass, frames are drawn on passes 3, 6
	    				// and 9.
	    				if(totalSizeAux>=11760){//No video...
	    					drawGremlinStandBy(this.surfaceHolder, ptrImage,matrix);			    						    			
	    					totalSizeAux-=11760;			    					
	    				}
	    				// i advances by 2 per source sample, so nSeconds goes up once per 88200
	    				// conv entries.
	    				if(nSamples >= 88200){
			    			nSamples=0;
		    				nSeconds++;
		    			}
			    		// Audio is taped only if recording was on at the start of speech and still
			    		// is; totalSize gives the tape one frame name per 11760 bytes, the chunk
			    		// size PlaybackTape reads.
			    		if(wasRecording && isRecording){
			    			ntape.addAudio(bAudiodata, sAudiodata);
			    			if(totalSize>=11760){
			    				ntape.addFrame(ptrImage.link); 			    				
			    				totalSize-=11760;
			    			}
			    		}
		    		}
		    		    		
		    		// Only whole seconds are added; a partial last second is dropped.
		    		if(isRecording){
			    		tRecorderLength+=nSeconds;
		    		}
		    		// Ends speech and posts the same start-recording broadcast as after tap
		    		// animations.
		    		isTalking=false;
		    		p.release();		    		
		    		handler.post(new Runnable() {			
		    	        public void run() { 
		    	            
		    	                            getContext().sendBroadcast(new Intent("com.zemariamm.gremlin.START_RECORDING"));		    	                           
		    	        }});
			}
			}
			isdraw=timer.elapsed();
			long curT=System.currentTimeMillis(); //Atualizar o actual tempo
			// fps counts frames drawn on the plain path and restarts each second.
			if((curT-cur) > 1000) {	//Reinicia a contagem dos fps a cada segundo
				fps=0;
	   			cur=curT;
	    	}
		    // Posted on every step while the tape is full and isRecording stays true.
		    if(isRecording && ntape.shouldStop()){
	    		handler.post(new Runnable() {			
	    			public void run() { 	    	            	
	    				app.stopRecordingAndShowOptions();	                           					  						
					}});
		    }		    
		}	    
    }
    
    /**
     * Replays one tape against the audio held in Gremlin.sound.
     */
    public class PlaybackTape {
    	SurfaceHolder surfaceHolder;
    	Matrix matrix;
    	NTape tape;
    	public PlaybackTape(SurfaceHolder surfaceHolder, Matrix matrix,NTape tape) {
    		this.surfaceHolder=surfaceHolder;
    		this.matrix=matrix;
    		this.tape=tape;
    	}
    	
    	/**
    	 * For each stored frame name it writes the next 11760 bytes of Gremlin.sound, then draws
    	 * that frame, so blocking writes pace the frames.
    	 */
    	public void play(){
        	int minbuffSize;
			//Criar audio player por fluxo
    		Log.d("Playbaclk", "new player....");
    		//Conseguir os frames!!
    		LinkedList<String> frames=tape.getFrames();
    		//Imagem referenciada pelo tape
    		MyImage ptrImage;
    		int i=0,cpos=0,bufferSize=11760;
    		minbuffSize = AudioTrack.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);   
    		if(minbuffSize==AudioTrack.ERROR_BAD_VALUE){
    			minbuffSize=10000;
    		}
        	AudioTrack p2= new AudioTrack(AudioManager.STREAM_MUSIC,44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, minbuffSize,
                    AudioTrack.MODE_STREAM); 
    		p2.play();
    		byte[] bAudiodata;
    		// Leaves early if the state moves away from playback.
    		for(;i<frames.size() && machine==2;i++){
    			bAudiodata = new byte[bufferSize];
    			// Gremlin.sound must hold at least frames.size()*11760 bytes, or arraycopy throws.
    			System.arraycopy(Gremlin.sound, cpos, bAudiodata, 0, bufferSize);
    			cpos += bufferSize;
    			p2.write(bAudiodata, 0, bAudiodata.length);
    			if(i < frames.size()){
    				ptrImage = new MyImage(getContext(),frames.get(i));
    				drawGremlinStandBy(surfaceHolder, ptrImage,matrix);
    			}
    		}
    		p2.release();
    		// machine becomes 3, so run() leaves its playback loop, unless deleteTape or
    		// requestExitAndWait has moved it on.
    		PuppetView.this.mySurfaceViewThread.endPlayback();    		
        }
	}
    
    /**
     * Holds a copy of anim that touch handling and updateAnimation keep in step; hasChanged
     * returns it.
     */
    class AnimationController { 
    	//Classe para controlar as definicoes de anim
    	boolean anim; 
    	AnimationController(boolean anim){
    		this.anim=anim;
    	}
    	
    	public void setAnim(boolean anim){
    		this.anim=anim;
    	}
    	
    	public boolean hasChanged(){
    		return anim;
    	}
    }
    //##Classes de apoio
    
    }
    
    

	/**
	 * Both constructors share init.
	 */
	PuppetView(Context context) {
		super(context);
		init();
	}
	
    public PuppetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }  
    
    /**
     * Creates the thread object without starting it; surfaceCreated starts it.
     */
    private void init() {
    	holder = getHolder();
    	holder.addCallback(this);
    	hasSurface = false;
    	setFocusable(true);
    	mySurfaceViewThread = new MySurfaceViewThread();
        this.setWillNotDraw(false);
        Log.d("Gremlin","PuppetView Init");
    }

    public void setApp(Main app){
    	this.app=app;
    }
    
    /**
     * Only builds a thread if pause dropped the old one, and starts it only while a surface
     * exists; otherwise surfaceCreated starts it.
     */
    public void resume() {
    	Log.d("Gremlin","PuppetView resume");
    	if(mySurfaceViewThread == null) {
    		mySurfaceViewThread= new MySurfaceViewThread();
    		if(hasSurface ) {
    			Log.d("Gremlin","Init thread");
    			mySurfaceViewThread.start();
    		}
    	}
    }
    
    /**
     * Blocks until the render thread has left run.
     */
    public void pause() {
    	
    	if(mySurfaceViewThread != null) {
    		Log.d("Gremlin","PuppetView pause");
    		mySurfaceViewThread.requestExitAndWait();
    		mySurfaceViewThread = null;
    	}
    }

	/**
	 * Starts the thread on the first surface. If that thread object has already been started,
	 * start throws; the catch then re-runs init on it and calls Thread.resume.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {    	
		Log.d("Gremlin","PuppetView surfaceCreated");
		if(mySurfaceViewThread == null) {
    		mySurfaceViewThread= new MySurfaceViewThread();
    	}		
		if(!hasSurface) {
			Log.d("Gremlin", "PuppetView surfaceCreated thread is != NULL");
			try{
			Log.d("Gremlin", "Creating thread....");
			mySurfaceViewThread.start();
			} catch(IllegalThreadStateException e) {
				Log.d("Gremlin","Ok devia estourar com o codigo antigo :D");
				mySurfaceViewThread.init();
				mySurfaceViewThread.resume();
			}
			hasSurface = true;
		}
	}

	/**
	 * Clears the flag, then stops and joins the thread, so no drawing happens on this surface
	 * after the callback returns.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("Gremlin","PuppetView surfaceDestroyed");
		hasSurface = false;
		pause();
	}
	   
	/**
	 * Forwards the size to onWindowResize, which has an empty body.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Log.d("Gremlin","PuppetView surfaceChanged");
		if(mySurfaceViewThread != null)
			mySurfaceViewThread.onWindowResize(w, h);			
	}

	public MySurfaceViewThread getThread() {
		return mySurfaceViewThread;
	}
	
	/**
	 * Routes every touch to the current render thread object.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mySurfaceViewThread.onTouchEvent(event);
	}
}
