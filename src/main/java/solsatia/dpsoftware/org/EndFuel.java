/*
 * Draws a fuel cost screen and computes its results during drawing. The driven distance is
 * converted from the chosen period to a monthly figure, and that gives a monthly fuel cost per
 * car. When a second car's efficiency is given, the screen also shows how much the more efficient
 * car saves per month and per year. Unit and period labels are picked in the constructor from the
 * inherited actualGallonLiter and weekMonthYears values and kept in static fields. Touch, key,
 * scroll and menu handling follow EndAffordability: inherited helpers update h, and invalidate
 * triggers a repaint.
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

public class EndFuel extends ALCPRO.Home
{
    /**
     * Static, so the offset carries over to the next instance. onDraw resets it to 10 on first
     * display or when the width changes.
     */
    private static int h = 10;
    /**
     * Static labels, rewritten by every construction; onDraw only reads them.
     */
    static String milesKm = "", gallonLiter = "", period = "";
    /**
     * Recomputed on every onDraw pass from the current inputs, so they always match what is on
     * screen.
     */
    static double monthlyCost, monthlyCost2;

    private static int touchX = 0;
    private static int touchY = 0;

    EndFuel(Context context)
    {
        super(context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        firstTimeFUE = false;
        // A value of 1 selects the miles and gallon labels; any other value selects kilometers and
        // liters. Only labels change, and no unit is converted.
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

        // 1 means weekly and 2 means monthly; any other value, including 0, is treated as yearly.
        if (weekMonthYears == 1)
        {
            period = "Weekly";
        }
        else if (weekMonthYears == 2)
        {
            period = "Monthly";
        }
        else
        {
            period = "Yearly";
        }

        // Records 6 in the inherited ultimoVisitato.
        ultimoVisitato = 6;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int xPosFromEvent = Math.round(event.getX());
        int yPosFromEvent = Math.round(event.getY());

        // 0, 2 and 1 are MotionEvent's ACTION_DOWN, ACTION_MOVE and ACTION_UP. The press point is
        // saved for the release handler, and a drag yields the new offset.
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
        // An open menu takes every key. Otherwise back returns to a new ALCPRO.Home and any other
        // key scrolls.
        if (open)
        {
            gestioneTastiMenuAperto(keyCode);
        }
        else
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)   //torna alla view
            {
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

        // A width change or first display resets the offset to 10 and caches the current width.
        if (w != this.getWidth() || firstTimeDisplay)
        {
            firstTimeDisplay = false;
            h = 10;
            w = this.getWidth();
        }

        ywrite = h + hBarra + 10;
        canvas.drawBitmap(ALCPRO.logo, w / 2 - ALCPRO.logo.getWidth() / 2, ywrite, paint);
        ywrite += hLogo;

        drawLineaTitolo(canvas, paint, textPaint, "Input");

        ywrite = write(canvas, textPaint, period + " Driven " + milesKm + ": " + ALCPRO.ds(ALCPRO.roundME(drivenMiles_6)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        ywrite = write(canvas, textPaint, "Average Fuel Cost (" + gallonLiter + ") : " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(fuelCost_6)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        ywrite = write(canvas, textPaint, milesKm + " Per " + gallonLiter + " Car #1: " + ALCPRO.ds(ALCPRO.roundME(mpg1_6)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        // A zero or negative second efficiency counts as "no second car", so its input line is not
        // drawn.
        if (mpg2_6 > 0)
            ywrite = write(canvas, textPaint, milesKm + " Per " + gallonLiter + " Car #2: " + ALCPRO.ds(ALCPRO.roundME(mpg2_6)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);


        drawLineaTitolo(canvas, paint, textPaint, "Output");

        // Weekly distance is multiplied by 4, monthly is used as given and yearly is divided by
        // 12. For example, 100 miles weekly at 25 per gallon and 3.50 per gallon gives 100 * 4 /
        // 25 * 3.50 = 56.00; 12000 yearly with the same figures gives 1000 / 25 * 3.50 = 140.00.
        // An mpg1_6 of 0 makes the double division give Infinity, or NaN when the distance is also
        // 0.
        if (weekMonthYears == 1)
        {
            monthlyCost = drivenMiles_6 * 4.0 / mpg1_6 * fuelCost_6;
        }
        else if (weekMonthYears == 2)
        {
            monthlyCost = drivenMiles_6 / mpg1_6 * fuelCost_6;
        }
        else
        {
            monthlyCost = drivenMiles_6 / 12.0 / mpg1_6 * fuelCost_6;
        }
        ywrite = write(canvas, textPaint, "Monthly Cost For Car #1: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(monthlyCost)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

        // The same period conversion is applied with the second car's efficiency, so the two
        // monthly costs can be compared directly.
        if (mpg2_6 > 0)
        {
            if (weekMonthYears == 1)
            {
                monthlyCost2 = drivenMiles_6 * 4.0 / mpg2_6 * fuelCost_6;
            }
            else if (weekMonthYears == 2)
            {
                monthlyCost2 = drivenMiles_6 / mpg2_6 * fuelCost_6;
            }
            else
            {
                monthlyCost2 = drivenMiles_6 / 12.0 / mpg2_6 * fuelCost_6;
            }

            ywrite = write(canvas, textPaint, "Monthly Cost For Car #2: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(monthlyCost2)), 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

            // Distance and fuel price are the same for both cars, so the car with more distance
            // per unit of fuel costs less. For example, with 1000 a month at 3.00, 30 versus 25
            // gives costs of 100 and 120, a saving of 20 a month and 240 a year. Equal
            // efficiencies fall to the else branch and show a saving of 0 credited to Car #2.
            if (mpg1_6 > mpg2_6)
            {
                double saving = monthlyCost2 - monthlyCost;
                // The yearly figure is simply the monthly saving times 12.
                ywrite = write(canvas, textPaint, "With Car #1 you will save " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(saving)) + " in a month and " + actualCurrency +
                               ALCPRO.ds(ALCPRO.roundME(saving * 12)) + " in a year.", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            }
            else
            {
                double saving = monthlyCost - monthlyCost2;
                ywrite = write(canvas, textPaint, "With Car #2 you will save " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(saving)) + " in a month and " + actualCurrency +
                               ALCPRO.ds(ALCPRO.roundME(saving * 12)) + " in a year.", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

            }

        }


        // A negative offset means content is hidden above the screen; text ending below viewHeight
        // - 30 means content is hidden below.
        if (h < 0)
        {
            drawArrowUp(canvas, paint, 0, w);
        }
        if (ywrite > viewHeight - 30)
        {
            drawArrowDown(canvas, paint, getHeight(), w);
        }

        drawBarrePrincipali(canvas, paint, w, getHeight(), 0, 0, 1);

        // The menu is animated and drawn after the page, so it appears on top.
        if (open)
        {
            gestisciAnimazioneMenu(paint);   //gestisce il menu
            drawMenu(canvas, paint);  //disegna il menu
        }
    }
}
