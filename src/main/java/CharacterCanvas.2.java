import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

// Game screen canvas; this part loads the image resources for the background, both
// characters, the bars, the arrows, the markers and the message graphics.

final class CharacterCanvas extends Canvas {

        int bgIndex;
        int state;
        boolean paused=false;
        boolean active;
        Image background;
        Image spareImage;
        Image bar1;
        Image bar2;
        Image[] arrows;
        Image marker1;
        Image bingoIcon;
        Image[] letterImages;
        Image cursorImage;
        Image flashB;
        Image[] cardFrames;
        Image holdTail;
        Image crossImage;
        private Image[] digitImages;
        Image arrowImage;
        Image countdownTwo;
        Image coinImage;
        Image imageLevelUp;
        Image helpImage;
        Image[] ballImages;
        Image[] flashFrames;
        /**
         * Body frames of the first character, 24 long for 0 to 3 and 23 long for 4 to 7.
         */
        Image[] bodyFrames;
        /**
         * Body frames of the second character, sized as bodyFrames by menuSelection.
         */
        Image[] playerFrames;
        Image leftScroll;
        Image manRight;
        /**
         * First character choice; only 0 to 7 have images in loadImages.
         */
        int firstLane;
        /**
         * Second character choice, using the same 0 to 7 table as firstLane.
         */
        int menuSelection;
        
        /**
         * Loads every image for the current bgIndex, firstLane and menuSelection. All loads share
         * one try, so the first missing or unreadable file stops the method at that point. Fields
         * not yet reached keep what they held before, which is null on a first call. The exception
         * is only printed and never passed to the caller.
         */
        private void loadImages() {
                try {      
                	// bgIndex goes straight into the file name, so bgIndex 2 loads /bg2.png. There
                	// is no range check, and an index with no matching file aborts the whole load.
                	background=Image.createImage("/bg" + bgIndex + ".png");
                    
                	
                	leftScroll=Image.createImage("/manleft.png");
					manRight=Image.createImage("/manright.png");
					 
                    // Both head/lips arrays are replaced on each call. A character index that
                    // matches no case therefore leaves nulls here rather than the previous
                    // character's images. Slot 0 holds the head and slot 1 the lips; flashFrames
                    // belongs to the first character and ballImages to the second.
                    ballImages=new Image[2];
                	flashFrames=new Image[2];
                	// First character: head/lips into flashFrames, body frames into bodyFrames.
                	// Girl characters take their hand frames from the shared /girl_Hand folder.
                	switch(firstLane){
                	
                	case 0:
                		flashFrames[0]=Image.createImage("/boy1/head.png");
                		flashFrames[1]=Image.createImage("/boy1/lips.png");
                		bodyFrames=new Image[24];
                		for(int i=0;i<bodyFrames.length;i++){
                			bodyFrames[i]=Image.createImage("/boy1/" + i + ".png");
                		}
                		break;
                	case 1:
                		flashFrames[0]=Image.createImage("/boy2/head.png");
                		flashFrames[1]=Image.createImage("/boy2/lips.png");
                		bodyFrames=new Image[24];
                		for(int i=0;i<bodyFrames.length;i++){
                			bodyFrames[i]=Image.createImage("/boy2/" + i + ".png");
                		}
                		break;
                		
                	case 2:
                		flashFrames[0]=Image.createImage("/boy3/head.png");
                		flashFrames[1]=Image.createImage("/boy3/lips.png");
                		bodyFrames=new Image[24];
                		for(int i=0;i<bodyFrames.length;i++){
                			bodyFrames[i]=Image.createImage("/boy3/" + i + ".png");
                		}
                		break;
                		
                	case 3:
                		flashFrames[0]=Image.createImage("/boy4/head.png");
                		flashFrames[1]=Image.createImage("/boy4/lips.png");
                		bodyFrames=new Image[24];
                		for(int i=0;i<bodyFrames.length;i++){
                			bodyFrames[i]=Image.createImage("/boy4/" + i + ".png");
                		}
                		break;
                		
                	case 4:
                		// Folder names differ in case, as in Girl1, girl_Hand and boy1. Resource
                		// names inside a jar are case-sensitive, so each path must match the
                		// packaged file exactly.
                		flashFrames[0]=Image.createImage("/Girl1/head.png");
                		flashFrames[1]=Image.createImage("/Girl1/lips.png");
                		// Girl characters have 23 body frames, indices 0 to 22, against 24 for
                		// boys. Drawing code must not reach index 23 when the character is 4 to 7.
                		bodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			bodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		
                		// Every index 0 to 22 is filled exactly once. Indices 0 to 3, 6, 9, 10,
                		// 12, 13 and 15 to 22 come from the character's own folder, and 4, 5, 7,
                		// 8, 11 and 14 come from /girl_Hand. Changing one of these lists without
                		// the other leaves a slot null or lets a later load overwrite an earlier
                		// one.
                		bodyFrames[6]=Image.createImage("/Girl1/6.png");
                		bodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		bodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		bodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		bodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		bodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		bodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		for(int i=9;i<11;i++){
                			bodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		for(int i=12;i<14;i++){
                			bodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		for(int i=15;i<23;i++){
                			bodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		break;
                		
                	case 5:
                		flashFrames[0]=Image.createImage("/Girl2/head.png");
                		flashFrames[1]=Image.createImage("/Girl2/lips.png");
                		bodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			bodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		
                		bodyFrames[6]=Image.createImage("/Girl2/6.png");
                		bodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		bodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		bodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		bodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		bodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		bodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		
                		for(int i=9;i<11;i++){
                			bodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		
                		for(int i=12;i<14;i++){
                			bodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		
                		for(int i=15;i<23;i++){
                			bodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		break;
                		
                	case 6:
                		flashFrames[0]=Image.createImage("/Girl3/head.png");
                		flashFrames[1]=Image.createImage("/Girl3/lips.png");
                		bodyFrames=new Image[23];
                		flashFrames[0]=Image.createImage("/Girl3/head.png");
                		flashFrames[1]=Image.createImage("/Girl3/lips.png");
                		bodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			bodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		
                		bodyFrames[6]=Image.createImage("/Girl3/6.png");
                		bodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		bodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		bodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		bodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		bodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		bodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		
                		for(int i=9;i<11;i++){
                			bodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		
                		for(int i=12;i<14;i++){
                			bodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		
                		for(int i=15;i<23;i++){
                			bodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		break;
                		
                	case 7:
                		flashFrames[0]=Image.createImage("/Girl4/head.png");
                		flashFrames[1]=Image.createImage("/Girl4/lips.png");
                		bodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			bodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		
                		bodyFrames[6]=Image.createImage("/Girl4/6.png");
                		bodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		bodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		bodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		bodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		bodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		bodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		
                		for(int i=9;i<11;i++){
                			bodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		
                		for(int i=12;i<14;i++){
                			bodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		
                		for(int i=15;i<23;i++){
                			bodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		break;
                		
                	}
                    

                		// Second character: head/lips into ballImages, body frames into playerFrames.
                		switch(menuSelection){
                    	
                    	case 0:
                    		ballImages[0]=Image.createImage("/boy1/head.png");
                    		ballImages[1]=Image.createImage("/boy1/lips.png");
                    		playerFrames=new Image[24];
                    		for(int i=0;i<playerFrames.length;i++){
                    			playerFrames[i]=Image.createImage("/boy1/" + i + ".png");
                    		}
                    		break;
                    	case 1:
                    		ballImages[0]=Image.createImage("/boy2/head.png");
                    		ballImages[1]=Image.createImage("/boy2/lips.png");
                    		playerFrames=new Image[24];
                    		for(int i=0;i<playerFrames.length;i++){
                    			playerFrames[i]=Image.createImage("/boy2/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 2:
                    		ballImages[0]=Image.createImage("/boy3/head.png");
                    		ballImages[1]=Image.createImage("/boy3/lips.png");
                    		playerFrames=new Image[24];
                    		for(int i=0;i<playerFrames.length;i++){
                    			playerFrames[i]=Image.createImage("/boy3/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 3:
                    		ballImages[0]=Image.createImage("/boy4/head.png");
                    		ballImages[1]=Image.createImage("/boy4/lips.png");
                    		playerFrames=new Image[24];
                    		for(int i=0;i<playerFrames.length;i++){
                    			playerFrames[i]=Image.createImage("/boy4/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 4:
                    		ballImages[0]=Image.createImage("/Girl1/head.png");
                    		ballImages[1]=Image.createImage("/Girl1/lips.png");
                    		playerFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			playerFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		
                    		playerFrames[6]=Image.createImage("/Girl1/6.png");
                    		playerFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		playerFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		playerFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		playerFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		playerFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		playerFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			playerFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			playerFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		
                    		for(int i=15;i<23;i++){
                    			playerFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 5:
                    		ballImages[0]=Image.createImage("/Girl2/head.png");
                    		ballImages[1]=Image.createImage("/Girl2/lips.png");
                    		playerFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			playerFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		
                    		playerFrames[6]=Image.createImage("/Girl2/6.png");
                    		playerFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		playerFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		playerFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		playerFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		playerFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		playerFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			playerFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			playerFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		for(int i=15;i<23;i++){
                    			playerFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 6:
                    		ballImages[0]=Image.createImage("/Girl3/head.png");
                    		ballImages[1]=Image.createImage("/Girl3/lips.png");
                    		playerFrames=new Image[23];
                    		ballImages[0]=Image.createImage("/Girl3/head.png");
                    		ballImages[1]=Image.createImage("/Girl3/lips.png");
                    		playerFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			playerFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		
                    		playerFrames[6]=Image.createImage("/Girl3/6.png");
                    		playerFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		playerFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		playerFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		playerFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		playerFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		playerFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			playerFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			playerFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		
                    		for(int i=15;i<23;i++){
                    			playerFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 7:
                    		ballImages[0]=Image.createImage("/Girl4/head.png");
                    		ballImages[1]=Image.createImage("/Girl4/lips.png");
                    		playerFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			playerFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		
                    		playerFrames[6]=Image.createImage("/Girl4/6.png");
                    		playerFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		playerFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		playerFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		playerFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		playerFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		playerFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			playerFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			playerFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		
                    		for(int i=15;i<23;i++){
                    			playerFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		break;
                    		
                    	}
                    
                    // These single images load after both characters, so a failed character frame
                    // leaves all of them unset as well.
                    bar1=Image.createImage("/bar1.png");
                    bar2=Image.createImage("/bar2.png");
                    marker1=Image.createImage("/marr1.png");
                    bingoIcon=Image.createImage("/marr2.png");
                    cursorImage=Image.createImage("/parr1.png");
                    flashB=Image.createImage("/parr2.png");
                    holdTail=Image.createImage("/mcarr1.png");
                    crossImage=Image.createImage("/mcarr2.png");
                    arrowImage=Image.createImage("/imgready.png");
                    countdownTwo=Image.createImage("/imggo.png");
                    coinImage=Image.createImage("/showtxtbg.png");
                    imageLevelUp=Image.createImage("/imglevelup.png");
                    helpImage=Image.createImage("/imggameover.png");
                   
                    
                    cardFrames=new Image[7];
                    letterImages=new Image[10];
                    digitImages=new Image[10];
                    
                   
                    
                    for(int i=0;i<letterImages.length;i++){
                    	// The loop bound follows letterImages.length, so the ten slots expect
                    	// /marrl0.png to /marrl9.png. Resizing the array changes which files must
                    	// exist.
                    	letterImages[i]=Image.createImage("/marrl" + i + ".png");
                    }
                    
                    arrows=new Image[2];
                    // The two slots expect /arro0.png and /arro1.png.
                    for(int i=0;i<arrows.length;i++){
                    	arrows[i]=Image.createImage("/arro" + i + ".png");
                    }
                    for(int i=0;i<cardFrames.length;i++){
                    	// The seven slots of cardFrames expect /showtxt0.png to /showtxt6.png.
                    	cardFrames[i]=Image.createImage("/showtxt" + i + ".png");
                    }
                    
                    for(int i=0;i<digitImages.length;i++){
                    	// Digit graphics sit in the resource root with bare names, so i of 7 loads
                    	// /7.png. The character frames use the same numbering but inside their own
                    	// folders, such as /boy1/7.png.
                    	digitImages[i]=Image.createImage("/" + i + ".png");
                    }

                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
