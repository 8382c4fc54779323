/*
 * Draws and drives a scrollable fuel cost comparison form with six cursor rows: a week/month/year
 * period selector, four numeric value rows and a Calculate button. onDraw lays the rows out from
 * the top, offset by scrollOffset, and saves each row's top y in the static pos fields.
 * onTouchEvent and onKeyDown then test against those saved positions, so hit-testing always uses
 * the layout of the last draw. The numeric rows open an input dialog through
 * ALCPRO.instance.alertInput. Calculate either hands over to activation or shows EndFuel, or it
 * raises an alert flag that the next draw renders as an error. Cursor, menu, alert and period
 * state live in inherited ALCPRO.Home fields and are shared with the rest of the program.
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

/**
 * Screen view built on ALCPRO.Home, whose drawing helpers, scroll helpers and shared state fields
 * it reuses.
 */
public class FindFuel extends ALCPRO.Home
{
 
 /**
  * Reference point returned by pointerPressedGenerico on press. Move and release compare against
  * it with a 15 px tolerance to tell a tap from a drag.
  */
 private static int touchX, touchY;
 /**
  * Vertical shift applied to the whole layout. onDraw resets it to 10, drags replace it, and key
  * and auto scroll steps change it by 30. A negative value means the content is scrolled up, which
  * shows the up arrow.
  */
 private static int scrollOffset;                           
 /**
  * Top y of each row as drawn last time, scroll already included. They are static, so they hold
  * whatever the most recent draw wrote.
  */
 private static int posPrimoCampoTesto;  
 private static int posSecondoCampoTesto;  
 private static int posTerzoCampoTesto; 
 private static int posQuartoCampoTesto; 
 private static int posQuintoCampoTesto; 
 private static int posSestoCampoTesto; 
  
 /**
  * Unit words for labels. They are static, so the most recently built instance decides them for
  * every instance.
  */
 static String milesKm = "";       
 static String gallonLiter = "";   
  
 /**
  * Number of cursor rows. It bounds DPAD down and is passed to drawBarrePrincipali.
  */
 int numElementi = 6;
 
 
 FindFuel(Context context)
  {
   super(context);
   setFocusable(true);
   setFocusableInTouchMode(true);
   requestFocus();
  
   // A value of 1 selects imperial labels and any other value selects metric. Only the on-screen
   // labels change; the dialog prompts keep their fixed wording.
   if (actualGallonLiter == 1)
    {
     milesKm = "Miles";
     gallonLiter = "Gallon";
    }
   else
    {
     milesKm = "Kilometers";
     gallonLiter = "Liter";
    }
  }
 

 @Override
 public boolean onTouchEvent(MotionEvent event)
  {
   final int action = event.getAction();                   
   final int tmpX = Math.round(event.getX()); 
   final int tmpY = Math.round(event.getY()); 
  	
  	switch (action) 
     { 
      case MotionEvent.ACTION_DOWN:
        
       // The press point becomes the reference for the tap tolerance checks in the later move and
       // release events.
       int[] touchPoint = pointerPressedGenerico(tmpX, tmpY); 
       touchX = touchPoint[0];
       touchY = touchPoint[1];
        
       // While the menu or the alert is showing, a press leaves the cursor alone.
       if (!open && !alertOnOff)
        {
         eUnClickOunPointerDragged = false; 
         // The press counts as a tap only when it lies strictly within 15 px of the reference
         // point on both axes.
         if (tmpX > (touchX - 15) && tmpX < (touchX + 15))
          {
           if (tmpY > (touchY - 15) && tmpY < (touchY + 15))
            {
             eUnClickOunPointerDragged = true;     
            }
          }

         // A press zone reaches distanzaTraTextBox above the row top and below its bottom (top +
         // hBarra), and it excludes the bottom hBarra strip of the view. Example: with the row at
         // 200, distanzaTraTextBox at 10 and hBarra at 40, y must be between 190 and 250. These
         // checks are separate ifs, so where zones overlap the lower row's assignment wins.
         if (tmpY > (posPrimoCampoTesto - distanzaTraTextBox) && tmpY < (posPrimoCampoTesto + distanzaTraTextBox + hBarra) && tmpY < (viewHeight - hBarra)) 
          {
           if (eUnClickOunPointerDragged)
            posizioneCursore = 1;
          }
     	
         if (tmpY > (posSecondoCampoTesto - distanzaTraTextBox) && tmpY < (posSecondoCampoTesto + distanzaTraTextBox + hBarra) && tmpY < (viewHeight - hBarra)) 
          {
           if (eUnClickOunPointerDragged)
            posizioneCursore = 2;
          }
         
         if (tmpY > (posTerzoCampoTesto - distanzaTraTextBox) && tmpY < (posTerzoCampoTesto + distanzaTraTextBox + hBarra) && tmpY < (viewHeight - hBarra)) 
          {
           if (eUnClickOunPointerDragged)
            posizioneCursore = 3;
          }
 
         if (tmpY > (posQuartoCampoTesto - distanzaTraTextBox) && tmpY < (posQuartoCampoTesto + distanzaTraTextBox + hBarra) && tmpY < (viewHeight - hBarra)) 
          {
           if (eUnClickOunPointerDragged)
            posizioneCursore = 4;
          }
 
         if (tmpY > (posQuintoCampoTesto - distanzaTraTextBox) && tmpY < (posQuintoCampoTesto + distanzaTraTextBox + hBarra) && tmpY < (viewHeight - hBarra)) 
          {
           if (eUnClickOunPointerDragged)
            posizioneCursore = 5;
          }
 
         if (tmpY > (posSestoCampoTesto - distanzaTraTextBox) && tmpY < (posSestoCampoTesto + distanzaTraTextBox + hBarra) && tmpY < (viewHeight - hBarra)) 
          {
           if (eUnClickOunPointerDragged)
            posizioneCursore = 6;
          }       
        }
       
       break;   
      
      case MotionEvent.ACTION_MOVE:
       
       // The tap flag is worked out again from the current pointer position on every move.
       eUnClickOunPointerDragged = false;
       if (tmpX > (touchX - 15) && tmpX < (touchX + 15))
        {
         if (tmpY > (touchY - 15) && tmpY < (touchY + 15))
          {
           eUnClickOunPointerDragged = true;     
          }
        }   
              
       // Only movement outside the 15 px box scrolls; pointerDraggedGenerico supplies the new
       // offset from the old one.
       if (!alertOnOff && !eUnClickOunPointerDragged)
        scrollOffset = pointerDraggedGenerico(tmpX, tmpY, scrollOffset);
                                 	    
       // Dragging uses tight zones with no margin (row top to top + hBarra), and the else-if chain
       // stops at the first match.
       if (!open && !alertOnOff)
        {
         if (tmpY > posPrimoCampoTesto && tmpY < (posPrimoCampoTesto + hBarra) && tmpY < (viewHeight - hBarra))
          posizioneCursore = 1;
         else if (tmpY > posSecondoCampoTesto && tmpY < (posSecondoCampoTesto + hBarra) && tmpY < (viewHeight - hBarra))  
          posizioneCursore = 2;
         else if (tmpY > posTerzoCampoTesto && tmpY < (posTerzoCampoTesto + hBarra) && tmpY < (viewHeight - hBarra)) 
          posizioneCursore = 3;
         else if (tmpY > posQuartoCampoTesto && tmpY < (posQuartoCampoTesto + hBarra) && tmpY < (viewHeight - hBarra)) 
          posizioneCursore = 4;
         else if (tmpY > posQuintoCampoTesto && tmpY < (posQuintoCampoTesto + hBarra) && tmpY < (viewHeight - hBarra)) 
          posizioneCursore = 5;
         else if (tmpY > posSestoCampoTesto && tmpY < (posSestoCampoTesto + hBarra) && tmpY < (viewHeight - hBarra)) 
          posizioneCursore = 6;
        }

       break; 
           
      case MotionEvent.ACTION_UP:
       
       // Both flags are cleared on each release so nothing carries over from the previous gesture.
       eUnTapSuOk = false;
       eUnClickOunPointerDragged = false;       
       
       if (tmpX > (touchX - 15) && tmpX < (touchX + 15))
        {
         if (tmpY > (touchY - 15) && tmpY < (touchY + 15))
          {
           eUnClickOunPointerDragged = true;     
          }
        }           
       
       if (!alertOnOff)
        { 
         if (!open)
          {                            
           // When the OK tap is hit, the '|| eUnTapSuOk' terms below run the action of whichever
           // row holds the cursor, wherever y is.
           eUnTapSuOk = hoTappatoSuOk(tmpX, tmpY);                   
    
           // Row 1 cycles the period and wraps within 1..3: a tap on the left half goes down and a
           // tap on the right half goes up. Example: at 1 (Week), a left tap gives 3 (Year); at 3,
           // a right tap gives 1. A tap exactly at w/2 changes nothing.
           if ((((tmpY > posPrimoCampoTesto && tmpY < (posPrimoCampoTesto + hBarra)) & (tmpY < (viewHeight - hBarra))) || (eUnTapSuOk)) && posizioneCursore == 1 && eUnClickOunPointerDragged)
            {
             if (tmpX < (w / 2))
              {
               if (weekMonthYears > 1)
                weekMonthYears--;
               else
                weekMonthYears = 3;
              }
             if (tmpX > (w / 2))
              { 
               if (weekMonthYears < 3)
                weekMonthYears++;
               else
                weekMonthYears = 1;
              }
            }
           else if ((((tmpY > posSecondoCampoTesto && tmpY < (posSecondoCampoTesto + hBarra)) & (tmpY < (viewHeight - hBarra))) || (eUnTapSuOk)) && posizioneCursore == 2 && eUnClickOunPointerDragged)
            {
             // Each numeric row passes its own code to alertInput, 22 through 25 in row order, the
             // same codes the key handler uses.
             ALCPRO.instance.alertInput("Driven Miles:", "enter your value", 22);
            }     
           else if ((((tmpY > posTerzoCampoTesto && tmpY < (posTerzoCampoTesto + hBarra)) & (tmpY < (viewHeight - hBarra))) || (eUnTapSuOk)) && posizioneCursore == 3 && eUnClickOunPointerDragged)
            {
             ALCPRO.instance.alertInput("Fuel Cost:", "enter your value", 23);
            }     
           else if ((((tmpY > posQuartoCampoTesto && tmpY < (posQuartoCampoTesto + hBarra)) & (tmpY < (viewHeight - hBarra))) || (eUnTapSuOk)) && posizioneCursore == 4 && eUnClickOunPointerDragged)
            {
             ALCPRO.instance.alertInput("#1 miles per gallon/kilometers per liter:", "enter your value", 24);
            } 
           else if ((((tmpY > posQuintoCampoTesto && tmpY < (posQuintoCampoTesto + hBarra)) & (tmpY < (viewHeight - hBarra))) || (eUnTapSuOk)) && posizioneCursore == 5 && eUnClickOunPointerDragged)
            {
             ALCPRO.instance.alertInput("#2 miles per gallon/kilometers per liter:", "enter your value", 25);
            }
           else if ((((tmpY > posSestoCampoTesto && tmpY < (posSestoCampoTesto + hBarra)) & (tmpY < (viewHeight - hBarra))) || (eUnTapSuOk)) && posizioneCursore == 6 && eUnClickOunPointerDragged)
            {
             // Without the active or firstTimeFUE flag, Calculate goes to activation instead of
             // computing. When preprocessorWorkaround is 0 it opens Activation at step 5;
             // otherwise it calls ALCPRO.doCheck.
             if (!active && !firstTimeFUE)
              {
               if (ALCPRO.preprocessorWorkaround == 0)
                {
                 Activation.passo = 5;
                 ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
                }
               else  
               	ALCPRO.doCheck();
              }
             else                                
              {
               // Driven distance, fuel cost and the car #1 figure must all be positive; car #2
               // (mpg2_6) is not checked, which makes it optional. If any check fails, the alert
               // flag is raised for the next draw and a beep sounds.
               if (drivenMiles_6 > 0 && fuelCost_6 > 0 && mpg1_6 > 0)
                ALCPRO.instance.setContentView(new EndFuel(ALCPRO.instance));                
               else
                {
                 alertOnOff = true;
                 ALCPRO.beeper();
                }
              }
            }                                                                               
          }
         // This runs on every release while no alert is up, including when the menu is open, and
         // passes the menu geometry along.
         pointerReleasedGenerico(tmpX, tmpY, touchX, touchY, maxMenuW, altezzaMenu, fontH);
        }   
       else if (eUnClickOunPointerDragged)
        {
         // While the alert is up, a release near the press point dismisses it.
         alertOnOff = false;
        }
                 
       break;
     }
   
   // Every event triggers a redraw so positions and highlights refresh, and returning true keeps
   // the rest of the gesture coming to this view.
   invalidate();  
   return true;
  }
 
 
  
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent msg)
  {
   // Keys set the tap flag, so onDraw's auto-scroll check runs after keyboard navigation.
   eUnClickOunPointerDragged = true;
   if (!alertOnOff)
    {
     // With the menu open, all keys go to the menu handler.
     if (open)
      gestioneTastiMenuAperto(keyCode);  
     else
      {
       if (keyCode == KeyEvent.KEYCODE_BACK)
        {
         // Back closes the menu and sets firstTimeDisplay so the next screen resets its scroll,
         // then shows a fresh Home view.
         posizioneMenu = 1;
         open = false;
         firstTimeDisplay = true;
         ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance)); 
        }
       
       else if (keyCode == KeyEvent.KEYCODE_MENU)
        open = true; 
       else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)   
        {
         // ywrite holds the content bottom from the last draw. The 30 px scroll happens only when
         // that bottom is below viewHeight - 30 and the cursor has passed numElementi.
         if (posizioneCursore <= numElementi)
          posizioneCursore++;
         
         if (ywrite > (viewHeight - 30))
          if (posizioneCursore > numElementi) 
           scrollOffset = scrollOffset - 30;
        }  
       else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)   
        {
         if (posizioneCursore > 1)
          posizioneCursore--;
  
         // Up scrolls back by 30 only while the offset is negative.
         if (scrollOffset < 0)
          scrollOffset = scrollOffset + 30;
        }  
       else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 1)   
        {
         // Unlike touch, DPAD left and right stop at 1 and 3 and do not wrap.
         if (weekMonthYears > 1)
          weekMonthYears--;
        }  
       else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 1)   
        {
         if (weekMonthYears < 3)
          weekMonthYears++;
        }  
       else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && (posizioneCursore == 2)) 
        {
         // DPAD center on rows 2 to 5 opens the same dialogs, with the same codes, as a tap.
         ALCPRO.instance.alertInput("Driven Miles:", "enter your value", 22);
        }
       else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && (posizioneCursore == 3)) 
        {
         ALCPRO.instance.alertInput("Fuel Cost:", "enter your value", 23); 
        }
       else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && (posizioneCursore == 4)) 
        {
         ALCPRO.instance.alertInput("#1 miles per gallon/kilometers per liter:", "enter your value", 24);
        }
       else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && (posizioneCursore == 5)) 
        {
         ALCPRO.instance.alertInput("#2 miles per gallon/kilometers per liter:", "enter your value", 25); 
        }
       else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && (posizioneCursore == 6)) 
        {
         if (!active && !firstTimeFUE)
          {
           if (ALCPRO.preprocessorWorkaround == 0)
            {
             Activation.passo = 5;
             ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
            }
           else  
            ALCPRO.doCheck();
          }
         else            
          {
           if (drivenMiles_6 > 0 && fuelCost_6 > 0 && mpg1_6 > 0)
            ALCPRO.instance.setContentView(new EndFuel(ALCPRO.instance));                
           else
            {
             alertOnOff = true;
             ALCPRO.beeper();
            }
          }
        }
       }
     }
    
    invalidate();       
    // Returning false reports the key as not consumed, so default handling can still act on it.
    return false;
  } 
  
   	 
  
 @Override
 protected void onDraw(Canvas canvas) 
  {
   // Focus is requested again on each draw so that key events keep coming to this view.
   requestFocus();     
   Paint paint = new Paint();
   TextPaint textPaintFont = new TextPaint();
  
   paint.setColor(Color.WHITE);  
   paint.setAntiAlias(true);     
   textPaintFont.setAntiAlias(true);
  
   // The white paint clears the whole canvas before anything is drawn.
   canvas.drawPaint(paint);    
   paint.setTextSize(fontSize);
  
   // The scroll is reset on the first display or when the width changes, and w caches the width
   // for this and later draws.
   if (w != this.getWidth() || firstTimeDisplay)
    {
     firstTimeDisplay = false;
     scrollOffset = 10;
     w = this.getWidth(); 
    }
  
   scenario = 6;
  
   // Layout starts below the top bar. Example: with scrollOffset at 10 and hBarra at 40, the logo
   // is drawn at y = 60.
   ywrite = scrollOffset + hBarra + 10;
   canvas.drawBitmap(ALCPRO.logo, (w / 2) - (ALCPRO.logo.getWidth() / 2), ywrite, paint);
   ywrite = ywrite + hLogo;            
  
   // vertical offset that centres the text inside a text field bar
   int textOffsetY;
   String gPick = "";
  
   textPaintFont.setTypeface(Typeface.DEFAULT_BOLD);
   String tmp = "FUEL COST COMPARISON";                       
   // write returns the y just below the text it drew, which lets each label chain onto ywrite.
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);            
   // This centres text vertically in a bar. Example: with hBarra at 40 and fontSize at 16, the
   // offset is 20 - 8 = 12.
   textOffsetY = (hBarra / 2) - (fontSize / 2);

   ywrite = ywrite + 10;
   tmp = "Preferred Period For Driven " + milesKm + ":";                       
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);      
   ywrite = ywrite + 4;
        
  
   // The row top is saved before drawing, so touch tests line up with the bar as drawn.
   posPrimoCampoTesto = ywrite;
   // The period bar uses styles 3 and 4 for selected and unselected; the value rows use 1 and 2.
   if (posizioneCursore == 1)
    drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);   
   else
    drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
  
   if (weekMonthYears == 1)
    gPick = "Week";
   else if (weekMonthYears == 2)
    gPick = "Month";
   else
    gPick = "Year";
  
   // The return value is ignored here, so the period word is drawn inside the bar without moving
   // ywrite.
   write(canvas, textPaintFont, gPick, 0, ywrite + textOffsetY, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);        
   
   ywrite = ywrite + 10;
   // The label wording follows the chosen period, as do the unit words.
   if (weekMonthYears == 1)
    tmp = "Weekly Driven " + milesKm + ":"; 
   else if (weekMonthYears == 2)
    tmp = "Monthly Driven " + milesKm + ":";
   else
    tmp = "Yearly Driven " + milesKm + ":";
      
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);      
   ywrite = ywrite + 4;
        
  
   posSecondoCampoTesto = ywrite;                                          
   if (posizioneCursore == 2)
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
     write(canvas, textPaintFont, ALCPRO.ds(drivenMiles_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);       
    }
   else 
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
     write(canvas, textPaintFont, ALCPRO.ds(drivenMiles_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);       
    }
      
   ywrite = ywrite + 10;
   tmp = "Average Fuel Cost (" + gallonLiter + "):";                      
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);            
   ywrite = ywrite + 4;
        
  
   posTerzoCampoTesto = ywrite;                                          
  
   if (posizioneCursore == 3)
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
     // The fuel cost is shown with the currency symbol in front; the other values are shown as
     // plain numbers from ALCPRO.ds.
     write(canvas, textPaintFont, actualCurrency + ALCPRO.ds(fuelCost_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);        
    }
   else 
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
     write(canvas, textPaintFont, actualCurrency +  ALCPRO.ds(fuelCost_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);       
    }
  
   ywrite = ywrite + 10;
   tmp = milesKm + " Per " + gallonLiter + " For Car #1:";
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);      
   ywrite = ywrite + 4;
        
  
   posQuartoCampoTesto = ywrite;                                          
  
   if (posizioneCursore == 4)
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
     write(canvas, textPaintFont, ALCPRO.ds(mpg1_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);      
    }
   else 
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
     write(canvas, textPaintFont, ALCPRO.ds(mpg1_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);     
    }  
 
   ywrite = ywrite + 10; 
   tmp = milesKm + " Per " + gallonLiter + " For Car #2: (optional)";
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);                   
   ywrite = ywrite + 4;
        
  
   posQuintoCampoTesto = ywrite;                                          
   if (posizioneCursore == 5)
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
     write(canvas, textPaintFont, ALCPRO.ds(mpg2_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);           
    }
   else 
    {
     drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
     write(canvas, textPaintFont, ALCPRO.ds(mpg2_6), ALCPRO.prop20, ywrite + textOffsetY, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);      
    }
  
   ywrite = ywrite + 10;
  
   // The button row gets an extra 20 px gap, 30 px in total, above it.
   ywrite = ywrite + 20;                               
   posSestoCampoTesto = ywrite;  
   if (posizioneCursore == 6)
    {
     gPick = "Calculate";
     drawCalculateButton(canvas, paint, textPaintFont, ywrite, true, gPick);               
    }
   else 
    {
     gPick = "Calculate";
     drawCalculateButton(canvas, paint, textPaintFont, ywrite, false, gPick);                 
    }
  
   ywrite += 20;

   // This explains that a zero car #2 value means only car #1's cost is worked out.
   tmp = "You can leave the optional textfield to zero, this way you can calculate the cost of a car without making any comparison with another car.";  
   ywrite = write(canvas, textPaintFont, tmp, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);          
   // After this line, ywrite marks the content bottom used by the down arrow and by DPAD
   // scrolling.
   ywrite += fontH;
  
   // Auto-scroll runs when the selected row's top lies below getHeight() - (2 * hBarra + 20); the
   // layout then moves up by 30 and the animation keeps redrawing until the row clears that line.
   // Example: with a height of 800 and hBarra at 40, any row top past 700 scrolls. Otherwise the
   // animation stops unless the menu is open.
   if (eUnClickOunPointerDragged)   
    {   
     if (posizioneCursore == 2 && posSecondoCampoTesto > (this.getHeight() - ((hBarra * 2) + 20)))
      {
       scrollOffset = scrollOffset - 30;
       startAnimation();
      }
     else if (posizioneCursore == 3 && posTerzoCampoTesto > (this.getHeight() - ((hBarra * 2) + 20)))
      {
       scrollOffset = scrollOffset - 30;
       startAnimation();
      }
     else if (posizioneCursore == 4 && posQuartoCampoTesto > (this.getHeight() - ((hBarra * 2) + 20)))
      {
       scrollOffset = scrollOffset - 30;
       startAnimation();
      }
     else if (posizioneCursore == 5 && posQuintoCampoTesto > (this.getHeight() - ((hBarra * 2) + 20)))
      {
       scrollOffset = scrollOffset - 30;
       startAnimation();
      }
     else if (posizioneCursore == 6 && posSestoCampoTesto > (this.getHeight() - ((hBarra * 2) + 20)))
      {
       scrollOffset = scrollOffset - 30;
       startAnimation();
      }
     else if (!open)
      stopAnimation();
    }

   // The up arrow shows only while the content is scrolled up.
   if (scrollOffset < 0)
    { 
     drawArrowUp(canvas, paint, 0, w);                      
    }   
  
   // The down arrow shows while the content bottom lies below viewHeight - 30.
   if (ywrite > (viewHeight - 30))
    {
     drawArrowDown(canvas, paint, this.getHeight(), w);                      
    } 
  
   // The last argument is 0 when the period row holds the cursor and 1 for any other row.
   if (posizioneCursore == 1)
    drawBarrePrincipali(canvas, paint, w, this.getHeight(), numElementi, posizioneCursore, 0);
   else 
    drawBarrePrincipali(canvas, paint, w, this.getHeight(), numElementi, posizioneCursore, 1);
    
   // The menu is drawn after the form so it sits on top.
   if (open)
    {
     gestisciAnimazioneMenu(paint);
     drawMenu(canvas, paint);
    }
   
   // The alert is drawn last, over everything else; a tap in onTouchEvent clears it, while
   // onKeyDown ignores keys as long as it is up.
   if (ALCPRO.Home.alertOnOff)
    ALCPRO.alertWidget("Data not allowed", "Auto Loan Calculator PRO isn't able to calculate " +
                                           "the fuel comparison due to incorrect input parameters, " +
                                           "please correct them and retry.");                                                          
  }
 
}
