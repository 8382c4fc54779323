/*
 * Runs a multi-step activation screen as a custom view, reusing the drawing and menu helpers of
 * the Home view it extends. The static passo holds the step: 1 shows a start button; 2 shows the
 * device ID, a field for the code and a button; 3 checks the code inside onDraw; 4 shows the
 * registered screen; 5 returns to Home with a purchase alert. onKeyDown and onTouchEvent move
 * posizioneCursore between the field (1) and the button (2), advance passo and call invalidate so
 * onDraw reacts. The y positions that onDraw records for the field and the button are what touch
 * hit-testing compares against, so a draw must come before touches can match.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Activation extends ALCPRO.Home{
	/**
	 * Vertical shift of all content. It starts at 10 and drops by 30 per scroll step, and a
	 * negative value means the content is scrolled up, which shows the up arrow.
	 */
	private int scrollOffset = 10;
	/**
	 * These are static so they survive setContentView(new Activation(...)). touchX and touchY are
	 * the press point as returned by pointerPressedGenerico. The two positions are the y
	 * coordinates of the field and the button from the last draw.
	 */
	private static int touchX, touchY, posPrimoCampoTesto, posSecondoCampoTesto;
	/**
	 * Static so the step carries over when a fresh Activation view replaces this one.
	 */
	static int passo = 1;
	/**
	 * Two selectable items, the field at cursor 1 and the button at cursor 2. This count bounds
	 * cursor movement and is passed to the bar drawing.
	 */
	int numElementi = 2;
	
	Activation(Context context){
        super(context);
        setFocusable(true); 
        setFocusableInTouchMode(true);
        this.requestFocus();
        // An already activated product skips straight to the registered screen.
        if (active)
    		passo = 4;
        
    }// Fine

	/**
	 * Message used by the alert when the code check fails in step 3.
	 */
	String eccezzioni = "";
	
	protected void onDraw(Canvas canvas) {
		
		// Focus is requested on every draw so key events keep reaching this view.
		this.requestFocus();
		Paint paint = new Paint();
		TextPaint mTextPaint = new TextPaint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		mTextPaint.setAntiAlias(true);
		canvas.drawPaint(paint);
		
		paint.setTextSize(fontSize);
		// A width change or first display resets the scroll so content starts at the top again.
		if (w != this.getWidth() || firstTimeDisplay){
			firstTimeDisplay = false;
			scrollOffset = 10;
			w = this.getWidth();
		}
		scenario = 4;
		ywrite = scrollOffset + hBarra + 10;
		int xwrite  = 0;
		
		// SPLASH
        canvas.drawBitmap(ALCPRO.logo, (getWidth()/2)-(ALCPRO.logo.getWidth()/2), ywrite, paint);
        ywrite += hLogo;
		mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		if (passo <= 3){
			ywrite = write(canvas, mTextPaint, "Activation",  xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			drawLineaTitolo(canvas, paint, mTextPaint, "Step " + passo);
		}
		else if (passo == 4)
			drawLineaTitolo(canvas, paint, mTextPaint, "Registered version");
		else if (passo == 5)
			drawLineaTitolo(canvas, paint, mTextPaint, "Trial version");
    	    	
		paint.setColor(Color.BLACK);
		
		int differenzaX = hBarra/2-fontSize/2;
		
    	switch(passo){
	
			case 1:
				// Step 1 has only the button, so the cursor is forced to 2 and the button is
				// always drawn highlighted.
				posizioneCursore = 2;
				ywrite = write(canvas, mTextPaint, "Please click on the button below to activate Auto Loan Calculator PRO.",  xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
				ywrite += hBarra-5;
				ywrite += 10;
				// Stores the button's y for touch hit tests.
				posSecondoCampoTesto = ywrite;
				if (posizioneCursore == 2)
					drawCalculateButton(canvas, paint, mTextPaint, ywrite, true, "Step 2");
				else
					drawCalculateButton(canvas, paint, mTextPaint, ywrite, false, "Step 2");
				break;
				
			case 2:
				// The same pin that is shown here is the input to keyGenerator in step 3.
				String codice = ALCPRO.pin;
				ywrite = write(canvas, mTextPaint, "Device ID:", xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
				posPrimoCampoTesto = ywrite;
				ywrite = write(canvas, mTextPaint, codice, xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.RED, Typeface.DEFAULT_BOLD);
				ywrite += fontSize/2;
				paint.setColor(0xFF446EF6);
				canvas.drawLine(0, ywrite, getWidth(), ywrite, paint);
				ywrite += fontSize/2;
				ywrite = write(canvas, mTextPaint, "Please enter your activation code:", xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
				ywrite += 10;
				ywrite += 4;
				posPrimoCampoTesto = ywrite;
				
				primoCampo: {
					if (posizioneCursore == 1)
		    			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
		    		else 
		    			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
					// phoneNumber holds the typed activation code and is drawn inside the field.
					write(canvas, mTextPaint, phoneNumber, ALCPRO.prop20, differenzaX+ywrite, getWidth()-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
				}
				
				ywrite += 20;
				posSecondoCampoTesto = ywrite;
				if (posizioneCursore == 2)
					drawCalculateButton(canvas, paint, mTextPaint, ywrite, true, "Step 3");
				else
					drawCalculateButton(canvas, paint, mTextPaint, ywrite, false, "Step 3");
				break;
				
			// Step 3 never draws content of its own. It validates here and invalidates, so the
			// next draw shows step 4 or step 1.
			case 3:
				String pin1 = ALCPRO.pin;
				// Exact string equality, so any extra characters in the typed text fail the check.
				if ((keyGenerator(pin1)).equals(phoneNumber)){
					passo = 4;
					// On success, activation row 1 is rewritten with the encrypted pin, flag "1"
					// and the current day, month and year, and active is set.
					ALCPRO.db.open();
					ALCPRO.cAct = ALCPRO.db.getRowActivation(1);
					try{
                    ALCPRO.db.updateRowActivation(1, ALCPRO.encryptString(ALCPRO.pin,true), "1", Integer.toString(ALCPRO.day), Integer.toString(ALCPRO.month), Integer.toString(ALCPRO.year));}
                    catch(Exception e)
                    {}
                    
                    ALCPRO.cOpt.close();
                    ALCPRO.db.close();
                    active = true;
			   	}
			   	else{
			   		// On failure the flow returns to step 1 with the code reset, and alertOnOff
			   		// makes the alert at the end of this same draw fire.
			   		eccezzioni = "Wrong code.";
			   		phoneNumber = "0";
			   		passo = 1;
			   		alertOnOff = true;
			   	}
				invalidate();
				break;

			case 4:
				ywrite = write(canvas, mTextPaint, "Auto Loan Calculator PRO", xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		    	ywrite = write(canvas, mTextPaint, "LICENSED VERSION " + version, xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		    	ywrite += fontSize;
		    	ywrite = write(canvas, mTextPaint, "Copyright " + ALCPRO.year + " Sample Software", xwrite, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		    	break;
		    	
			case 5:
				// Step 5 replaces this view with Home and shows the purchase alert.
				ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
				ALCPRO.instance.alertMarket("Please activate your product", "Go to http://licenses.example to buy a license using a PC or buy it from the Android Market by clicking the buy app button.\nIf you already have purchased a license and obtained the activation code, enter your activation code in the License menu under the Info section.", 2);
				break;
    	}

    	//DISEGNA SCROLL
    	if (eUnClickOunPointerDragged){
    		if (posizioneCursore == 2 && posSecondoCampoTesto > getHeight()-(hBarra*2+20)){
    			scrollOffset-=30;
    			startAnimation();
    		}
    		else
    			if (!open)
    				stopAnimation();
    	}
    	
    	if (scrollOffset < 0)
    		drawArrowUp(canvas, paint, 0, getWidth());
    	if (ywrite > viewHeight-30)
    		drawArrowDown(canvas, paint, getHeight(), getWidth());
    	
		// DISEGNA BARRE
    	if (passo < 4)
    		drawBarrePrincipali(canvas, paint, getWidth(), getHeight(), numElementi, posizioneCursore, 1);
    	else
    		drawBarrePrincipali(canvas, paint, getWidth(), getHeight(), 0, 0, 1);
    	
    	if (open){
    		gestisciAnimazioneMenu(paint);
    		drawMenu(canvas, paint);
    	}
    	
    	// The alert is shown once, then the flag is cleared.
    	if (alertOnOff){
    		ALCPRO.alertWidget("Permission denied", eccezzioni + "\nPlease correct the problem and retry.");
    		alertOnOff = false;
    	}
    	
    	
	}// Fine On Draw


	/**
	 * Converts the ID to digits and keeps at most 15. It splits them into a (digits 0-4), b (5-10)
	 * and c (11 to the end), reverses each part and applies a fixed linear formula to each. It
	 * then concatenates the results in the order b, c, a and pads the string to at least 16
	 * characters.
	 */
	private static String keyGenerator(String uniqueId){
		String deviceId = convertStringToDecimalString(uniqueId);
		if (deviceId.length() > 15)
			deviceId = deviceId.substring(0, 15);
		String a = deviceId.substring(0, 5);
		
		// The default "0" keeps parseInt fed when the ID has no digits past position 11.
		String b = "0";
		String c = "0";
		if (deviceId.length() >= 5){
			if (deviceId.length() >= 11)
				b = deviceId.substring(5, 11);
			else
				b = deviceId.substring(5, deviceId.length());
			if (deviceId.length() >= 11){
				c = deviceId.substring(11, deviceId.length());
			}
		}
		
		a = reverseString(a);
		b = reverseString(b);
		c = reverseString(c);


		// Each part has at most six digits, so it fits in an int.
		int intA = Integer.parseInt(a);
		int intB = Integer.parseInt(b);
		int intC = Integer.parseInt(c);

		String keyPrimaParte = String.valueOf(29+((intB+19)*2));
		String keySecondaParte = String.valueOf(18+((intC+1)*4));
		String keyTerzaParte = String.valueOf(45+((intA+5)*3));

		String keyFinale = keyPrimaParte+keySecondaParte+keyTerzaParte;
		// Padding uses the character index. For a 13-character key, index 13 adds 6, 14 adds 4 and
		// 15 adds 6, giving 16 characters.
		if (keyFinale.length() < 16 ){
			for (int i = keyFinale.length() ; i< 16; i++){
				if (i%2 == 0)
					keyFinale += "4";
				else
					keyFinale += "6";					
			}
		}
		
		return keyFinale;
	}
	
	
	/**
	 * Builds the reversed copy one character at a time, so "123" becomes "321" and an empty string
	 * stays empty.
	 */
	public static String reverseString(String s){
		int length = s.length();
		StringBuffer b = new StringBuffer(length);
		for (int i=length-1; i>=0; i--)
			b.append(s.charAt(i));
		return b.toString();
	}
	
	
	/**
	 * Keeps digits and maps the letters A to F, in either case, to 6 down to 1. Every other
	 * character is dropped. For example, "1aF9" becomes "1619".
	 */
	static String convertStringToDecimalString(String input){
		String result = "";
		for (int i=0; i<input.length(); i++){
			char ch = input.charAt(i);
				if (Character.isDigit(ch))
					result = result + ch;
				else{
					switch (ch) {
						 case 'A':
							 result = result + '6';
							 break;
						case 'a':
							result = result + '6';	
							break;
						case 'B':
							 result = result + '5';
							 break;
						case 'b':
							result = result + '5';	
							break;
						case 'C':
							 result = result + '4';
							 break;
						case 'c':
							result = result + '4';	
							break;
						case 'D':
							 result = result + '3';
							 break;
						case 'd':
							result = result + '3';	
							break;
						case 'E':
							 result = result + '2';
							 break;
						case 'e':
						    result = result + '2';    
							break;
						case 'F':
							 result = result + '1';
							 break;
						case 'f':
							result = result + '1';
							break;
					}
				}
		}// Fine For
		return result;
	}// Fine metodo
    
	
	/**
	 * Key codes follow Android's KeyEvent: 4 is back, 82 is menu, 19 and 20 are d-pad up and down,
	 * and 23 is d-pad centre.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Marks the input as a click so the auto-scroll logic in onDraw runs.
		eUnClickOunPointerDragged = true;
		if (!alertOnOff){
			if (open){
				gestioneTastiMenuAperto(keyCode);
				// Centre on menu item 1 restarts activation at step 1 with an empty code.
				if (keyCode == 23 && posizioneMenu == 1){
					passo = 1;
					phoneNumber = "";
					posizioneCursore = 1;
				}
			}
			else{
				// Back returns to Home and resets the menu state and firstTimeDisplay.
				if (keyCode == 4){
    				posizioneMenu = 1;
    				open = false;
    				firstTimeDisplay = true;
    				ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
    			}
    			else
    				if (keyCode == 82)
    					open = true;
    			
    			else if (keyCode == 20){
    				// Down can push the cursor one past numElementi, to 3, which is what lets the
    				// scroll branch below fire.
    				if (posizioneCursore <= numElementi)
    					posizioneCursore++;
    				if (ywrite > getHeight()-30 && posizioneCursore > numElementi)
        	    		scrollOffset-=30;
    			}
    			else if (keyCode == 19){
    				if (posizioneCursore > 1)
    					posizioneCursore--;
    				if (scrollOffset < 0)
    					scrollOffset+=30;
    			}
    			
    		// Centre on the field in step 2 opens the input dialog for the code.
    		if (keyCode == 23 && posizioneCursore == 1 && passo == 2)
    			ALCPRO.instance.alertInput("Activation code:", "enter your value", 26);
    		
    		// Centre on the button in step 1 moves to step 2, seeds the code text and installs a
    		// fresh view. The static passo carries the step across.
    		if (keyCode == 23 && posizioneCursore == 2 && passo == 1){
    			passo = 2;
    			phoneNumber = "0     ";
    			posizioneCursore = 1;
    			ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
    		}
    		else
    			if (keyCode == 23 && posizioneCursore == 2 && passo == 2)
        			passo = 3;
    		
			}
		}
		invalidate();
		 // Returns false, so the key event is not reported as consumed.
		 return false;
	}
	
	/**
	 * A touch counts as a click only while it stays inside a 30-pixel square centred on the press
	 * point. Leaving that square makes it a drag that scrolls the content.
	 */
	public boolean onTouchEvent(MotionEvent event) {
    	int eventAction = event.getAction();
    	int X = Math.round(event.getX());
    	int Y = Math.round(event.getY());
		
    	switch (eventAction) {
		    case MotionEvent.ACTION_DOWN: 
		    	int[] vet = pointerPressedGenerico(X, Y);
		    	touchX = vet[0];
		    	touchY = vet[1];
		    	if (!open){
		    		eUnClickOunPointerDragged = false;
			    	if (X > touchX-15 && X < touchX+15 && Y > touchY-15 && Y< touchY+15 )
	    				eUnClickOunPointerDragged = true;
			    	
			    	// A press selects an item within a distanzaTraTextBox margin around it,
			    	// excluding the bottom bar area.
			    	if (Y > posPrimoCampoTesto-distanzaTraTextBox && Y < (posPrimoCampoTesto+distanzaTraTextBox+hBarra) && Y < (viewHeight-hBarra) && eUnClickOunPointerDragged)			       
				        	posizioneCursore = 1;
				    if (Y > posSecondoCampoTesto-distanzaTraTextBox && Y < (posSecondoCampoTesto+distanzaTraTextBox+hBarra) && Y < (viewHeight-hBarra) && eUnClickOunPointerDragged)			      			       
				        	posizioneCursore = 2;
		    	}
		    	break;
		    case MotionEvent.ACTION_MOVE:
		    	eUnClickOunPointerDragged = false;
		    	if (X > touchX-15 && X < touchX+15 && Y > touchY-15 && Y< touchY+15 )
    				eUnClickOunPointerDragged = true;
		    	
		    	// Only a real drag scrolls, using the offset returned by pointerDraggedGenerico.
		    	if (!eUnClickOunPointerDragged)
		    		scrollOffset = pointerDraggedGenerico(X, Y, scrollOffset);
		    	
		    	if (!open && !alertOnOff){
			    	if (Y > posPrimoCampoTesto && Y < (posPrimoCampoTesto+hBarra) && Y < (viewHeight-hBarra))
			        	posizioneCursore = 1;
			    	else
			    		if (Y > posSecondoCampoTesto && Y < (posSecondoCampoTesto+hBarra) && Y < (viewHeight-hBarra))
				        	posizioneCursore = 2;
		    	}
	        break;
		    
		    case MotionEvent.ACTION_UP:	
		    	eUnTapSuOk = false;
		    	eUnClickOunPointerDragged = false;
		    	if (X > touchX-15 && X < touchX+15 && Y > touchY-15 && Y< touchY+15 )
    				eUnClickOunPointerDragged = true;
		    	
		    	if (!alertOnOff){
		    		if (!open){
				    	eUnTapSuOk = hoTappatoSuOk(X, Y);
				    	// On release, a tap on the field or on OK in step 2 opens input. A tap on
				    	// the button in step 1 goes to step 2, and in step 2 it goes to step 3.
				    	// eUnTapSuOk lets an OK tap stand in for a hit on the item.
				    	if ((Y > posPrimoCampoTesto && Y < (posPrimoCampoTesto+hBarra) || eUnTapSuOk) && posizioneCursore == 1 && eUnClickOunPointerDragged && passo == 2){
				    		ALCPRO.instance.alertInput("Activation code:", "enter your value", 26);	
				    	}
				    	else
				    		if (((Y > posSecondoCampoTesto && Y < (posSecondoCampoTesto+hBarra)) || eUnTapSuOk) && posizioneCursore == 2 && eUnClickOunPointerDragged && passo == 1){
				    			passo = 2;
				    			phoneNumber = "0     ";
				    			posizioneCursore = 1;
				    			ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
				    		}
				    		else
				    			if (((Y > posSecondoCampoTesto && Y < (posSecondoCampoTesto+hBarra)) || eUnTapSuOk) && posizioneCursore == 2 && eUnClickOunPointerDragged && passo == 2)
				    				passo = 3;	
				    }
				    // Menu release handling runs on every release while no alert is shown.
				    pointerReleasedGenerico(X, Y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
		    	}else //esci dall'Alert
		    		if (eUnClickOunPointerDragged)
		    			alertOnOff = false;
		}
		
        invalidate();
        // Returns true so that move and up events keep arriving for this gesture.
        return true; 
	}
	
}
