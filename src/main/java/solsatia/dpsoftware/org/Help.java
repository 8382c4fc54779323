/*
 * Draws a scrollable help page and drives its scrolling from touch and key input. Each input
 * handler updates the static scrollOffset, or the inherited menu state, and then calls invalidate.
 * onDraw then repaints everything from the new offset: background, centered logo, bold heading,
 * help text, scroll arrows, bars and, when open, the menu on top. Because scrollOffset and the
 * touch start point are static, they carry over between Help instances. onDraw puts scrollOffset
 * back to 10 on first display or when the view width changes. With the menu closed, the back key
 * replaces this view with a new Home.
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

public class Help extends ALCPRO.Home
{

    private static int scrollOffset=10;
    private static int touchX, touchY;

    Help(Context context)
    {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
          final int action=event.getAction();
          final int x=Math.round(event.getX()); 
          final int y=Math.round(event.getY());
          switch (action)
          {
          	case MotionEvent.ACTION_DOWN:
	                int startEnd[]=pointerPressedGenerico(x, y);
	                // The press point returned here is kept until ACTION_UP, which passes it to
	                // pointerReleasedGenerico; an UP without a prior DOWN would reuse the previous
	                // gesture's point.
	                touchX=startEnd[0];
	                touchY=startEnd[1];
              break;
              case MotionEvent.ACTION_MOVE:
	       			scrollOffset=pointerDraggedGenerico (x, y, scrollOffset);
              break;
              case MotionEvent.ACTION_UP:
			pointerReleasedGenerico (x, y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
              break;
          }
        invalidate();
        // Returning true claims the gesture, so the view goes on receiving its MOVE and UP events.
        return true;
    }



    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        if (open)
            gestioneTastiMenuAperto(keyCode);
        else if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            posizioneMenu=1;
            open=false;
            firstTimeDisplay=true;
            ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
        }
        else scrollOffset=gestioneTastiMenuChiusoGenerico(keyCode);
        invalidate();
        return false;
    }



    protected void onDraw(final Canvas canvas)
    {
        // Focus is requested on every draw so key presses keep reaching onKeyDown.
        requestFocus();
        Paint paint=new Paint();
        TextPaint textPaint=new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        canvas.drawPaint(paint);
        paint.setTextSize(fontSize);
        if (w!=getWidth() || firstTimeDisplay)
        {
            firstTimeDisplay=false;
            scrollOffset=10;
            w=getWidth();
        }

        // Content starts hBarra+10 pixels down, shifted by scrollOffset; at an offset of -200
        // everything is drawn 200 pixels higher.
        ywrite=scrollOffset+hBarra+10;

        canvas.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2, ywrite, paint);
        ywrite+=hLogo;
        {
            final String titles[]={"HELP"};
            for (String title:titles)
                ywrite=write(canvas, textPaint, title, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        }

        {
	        
        final String strings[]=
        {
            "\nDo you need help?\nWrite us at\nsupport@appsupport.example\n",
            "Auto finance and car loan tips to help making car buying easier.\nAuto Laon Calculator PRO will help you calculate your monthly auto loan payments or the total purchase price of your car.\nEnter your current information and click on the Calculate button to get the results, you can also view your entire amortization schedule.\nThe car loan calculator also provides a graph that will help you assess how different car loan terms or different cash down payments can affect your monthly payments.\n\nOther features:\n- Fuel Cost Calculator plus Fuel Cost Comparison\n- Loan Comparison with bar chart\n- Affordibility calculator\n- Different compounding periods\n- Stunning user interface\n",
        };
        for (String string:strings)
            ywrite=write(canvas, textPaint, string, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
	}	

        // A negative offset means the top is scrolled out of view. After the text is written,
        // ywrite marks the content's bottom, and a bottom lower than height-30 means more lies
        // beneath.
        if (scrollOffset<0) drawArrowUp(canvas, paint, 0, w);
        if (ywrite>getHeight()-30) drawArrowDown(canvas, paint, getHeight(), w);
        drawBarrePrincipali(canvas, paint, w, getHeight(), 0, 0, 1);
        
        //Menu
        if (open)
        {
       		gestisciAnimazioneMenu(paint);
      		drawMenu(canvas, paint);
      	}	    
	
    }
}
