/*
 * Draws the results screen of an affordability calculation by reading values already stored in
 * fields inherited from ALCPRO.Home, such as monthlyPayment_5, loanTerm_5 and loanAmountAfford.
 * Nothing is computed here. Touch and key events go to inherited helpers, which return the new
 * vertical offset h. Each handler then calls invalidate so that onDraw repaints the content
 * shifted by that offset. The back key, with the menu closed, replaces the whole view with a new
 * ALCPRO.Home.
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

public class EndAffordability extends ALCPRO.Home
{
    /**
     * Vertical scroll offset added to every drawn y position. It starts at 10 and is reset to 10
     * by onDraw on first display or on a width change.
     */
    private int h = 10;
    /**
     * Static, so shared by every instance of this class. It keeps the press position until the
     * release event passes it to pointerReleasedGenerico.
     */
    private static int touchX = 0;
    private static int touchY = 0;
    private static boolean generaEccezione = false;

    /**
     * Takes focus so that key presses reach onKeyDown. It also sets the inherited firstTimeAFF to
     * false and ultimoVisitato to 5.
     */
    EndAffordability(Context context)
    {
        super(context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        firstTimeAFF = false;
        ultimoVisitato = 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int xPosFromEvent = Math.round(event.getX());
        int yPosFromEvent = Math.round(event.getY());

        // The raw action values 0, 2 and 1 are MotionEvent's ACTION_DOWN, ACTION_MOVE and
        // ACTION_UP.
        switch (event.getAction())
        {
            case (0):
                int[] coordinate = pointerPressedGenerico(xPosFromEvent, yPosFromEvent);
                touchX = coordinate[0];
                touchY = coordinate[1];
                break;

            case (2):
                h = pointerDraggedGenerico(xPosFromEvent, yPosFromEvent, h);
                break;

            case (1):
                pointerReleasedGenerico(xPosFromEvent, yPosFromEvent,
                                  touchX, touchY, maxMenuW, altezzaMenu, fontH);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        // While the menu is open, keys only drive the menu, and h is left unchanged.
        if (open)
        {
            gestioneTastiMenuAperto(keyCode);
        }
        else
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)   //torna alla view
            {
                // Resets the menu state and raises firstTimeDisplay before the view is swapped; in
                // this class's onDraw, that flag forces the offset back to 10.
                posizioneMenu = 1;
                open = false;
                firstTimeDisplay = true;

                ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
            }
            else
            {
                h = gestioneTastiMenuChiusoGenerico(keyCode);
            }
        }
        invalidate();
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        this.requestFocus();
        Paint paint = new Paint();
        TextPaint textPaint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        canvas.drawPaint(paint);
        paint.setTextSize(fontSize);

        // A new width, for example after rotation, or a first display throws away the scroll
        // offset and caches the width in w.
        if (w != this.getWidth() || firstTimeDisplay)
        {
            firstTimeDisplay = false;
            h = 10;
            w = this.getWidth();
        }

        // The first line sits below the bar: with h at 10 and an hBarra of 40, the logo is drawn
        // at y = 60.
        ywrite = h + hBarra + 10;
        canvas.drawBitmap(ALCPRO.logo, w / 2 - ALCPRO.logo.getWidth() / 2, ywrite, paint);
        ywrite += hLogo;

        drawLineaTitolo(canvas, paint, textPaint, "Input");

        ywrite = write(canvas, textPaint, "Monthly Payment: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(monthlyPayment_5)) , 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        // mesiAnni only picks the unit label; loanTerm_5 is shown as stored, with no conversion.
        if(mesiAnni==0)
        {
            ywrite = write(canvas, textPaint, "Loan Term: " + ALCPRO.ds(ALCPRO.roundME(loanTerm_5)) + " months" , 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        }
        else
        {
            ywrite = write(canvas, textPaint, "Loan Term: " + ALCPRO.ds(ALCPRO.roundME(loanTerm_5)) + " years" , 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        }
        ywrite = write(canvas, textPaint, "Interest Rate: " + ALCPRO.ds(ALCPRO.roundME(interestRate_5)) + "%" , 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        // A zero or negative down payment is left out of the input list.
        if(downPayment_5>0)
        {
            ywrite = write(canvas, textPaint, "Down Payment: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(downPayment_5)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        }


        drawLineaTitolo(canvas, paint, textPaint, "Output");
        ywrite = write(canvas, textPaint, "Approximate loan amount that you can afford, including down payment:\n" + actualCurrency +
                       ALCPRO.ds(ALCPRO.roundME(loanAmountAfford)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);


        // A negative h means the content has been scrolled up, so an arrow shows there is more
        // above.
        if (h < 0)
        {
            drawArrowUp(canvas, paint, 0, w);
        }
        // ywrite now holds the bottom of the last text block. Past viewHeight - 30, content
        // continues below the screen.
        if (ywrite > viewHeight - 30)
        {
            drawArrowDown(canvas, paint, getHeight(), w);
        }

        drawBarrePrincipali(canvas, paint, w, getHeight(), 0, 0, 1);

        // The menu is drawn last so that it covers the page beneath it.
        if (open)
        {
            gestisciAnimazioneMenu(paint);   //gestisce il menu
            drawMenu(canvas, paint);  //disegna il menu
        }
    }
}
