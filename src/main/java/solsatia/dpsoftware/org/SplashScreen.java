package solsatia.dpsoftware.org;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Splash view: a hatched background, a centred car with the logo below it, and a band of load
 * images scrolling along the bottom.
 */
public class SplashScreen extends View
{
    static private int loadOffset=0;

    public SplashScreen(Context context)
    {
        super(context);
        immagineRotante=BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logorot, null);
    }

    public void update()
    {
    }

    protected void onDraw(Canvas canvas)
    {
        Paint paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        canvas.drawPaint(paint);
        paint.setColor(Color.LTGRAY);
        int maxH=getWidth(), maxV=getHeight();
        // Diagonals 10 pixels apart are drawn only across the square set by the shorter side.
        if (maxV>maxH) for (int i=0; i<maxH; i+=10) canvas.drawLine(0, maxH-i, i, 0, paint);
        else for (int i=0; i<maxV; i+=10) canvas.drawLine(0, maxV-i, i, 0, paint);
        
       canvas.drawBitmap(ALCPRO.loancar, getWidth()/2-ALCPRO.loancar.getWidth()/2, getHeight()/2-ALCPRO.loancar.getHeight()/2, null);
       canvas.drawBitmap(ALCPRO.logo, getWidth()/2-ALCPRO.logo.getWidth()/2, getHeight()/2+ALCPRO.loancar.getHeight()/2, null);

        // Tiles are 12 pixels apart and start one width plus 30 left of the view, so the band
        // covers the screen as it shifts right.
        for (int x=-(getWidth()+30); x<(getWidth()+30)+12; x+=12) 
        	canvas.drawBitmap(ALCPRO.load, x+loadOffset, getHeight()-ALCPRO.load.getHeight(), null);
       // Each frame moves the band 2 pixels further, back by one tile spacing once it has moved a
       // whole tile, so the band keeps covering the screen.
       loadOffset=(loadOffset+2)%12;
    }




static private Bitmap immagineRotante;
static private int stepH;

    /**
     * Disegna il fotogramma successivo dell'immagine rotante di caricamento (sette fotogrammi in verticale).
     */
    static void drawCaricamento( Canvas canvas, Paint paint, int x, int y, int  h, int incremento)
    {
        final int wImmagine=immagineRotante.getWidth();
        canvas.save();
        canvas.clipRect( x-immagineRotante.getWidth()/2, y, x-immagineRotante.getWidth()/2+wImmagine, y+wImmagine);
        // The strip has seven square frames, each one image width tall; after the seventh, stepH
        // goes back to 0, so values cycle through 0, w, 2w, ..., 6w.
        if (stepH==wImmagine*6) stepH=0;
        else stepH+=wImmagine;
        // Drawing the strip upward by stepH puts one frame in the square clip starting at y.
        canvas.drawBitmap( immagineRotante, x-immagineRotante.getWidth()/2, y-stepH,  null);
        canvas.restore();
    }
}
