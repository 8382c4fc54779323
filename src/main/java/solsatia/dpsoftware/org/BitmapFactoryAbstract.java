package solsatia.dpsoftware.org;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;

// Se c'è una nuova potenza degli smartphones (Cupcake, Donut, etc), possiamo utilizzare il proprio SDK direttamente.

public abstract class BitmapFactoryAbstract {
	
   /**
    * Picks at class load the bitmap decoding suited to the running API level.
    */
   abstract Bitmap load(Resources res, int resourceID, BitmapFactory.Options options);
        
   static public BitmapFactoryAbstract instance;
	
  static{
    // Build.VERSION.SDK is a string, hence the parse. Below level 4 the options have no density
    // fields, so resources are decoded plainly.
    if (Integer.parseInt(Build.VERSION.SDK) < 4)
        instance=new Level3();
    else
        instance=new Level4_or_higher();
    }
  
  public static Bitmap decodeResourceUnscaled(Resources res, int resourceID, BitmapFactory.Options options) {
    return instance.load(res, resourceID, options);
  }
        
  // API <= 3
  private static class Level3 extends BitmapFactoryAbstract {
    Bitmap load(Resources res, int resourceID, BitmapFactory.Options options) {
        return BitmapFactory.decodeResource(res, resourceID, options);
    }
  }
        
  // Api 4 or higher
  private static class Level4_or_higher extends BitmapFactoryAbstract {
    Bitmap load(Resources res, int resourceID, BitmapFactory.Options options) {
        // Callers may pass null options.
        if (options == null) options = new BitmapFactory.Options();
        // same source and target density, so the bitmap is not scaled
        DisplayMetrics dm = new DisplayMetrics();
        ALCPRO.instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Equal source and target density stops the decoder scaling the resource. Needs
        // ALCPRO.instance already set.
        options.inDensity=dm.densityDpi;
        options.inTargetDensity=dm.densityDpi;
        return BitmapFactory.decodeResource(res, resourceID, options);
    }
  }
}
