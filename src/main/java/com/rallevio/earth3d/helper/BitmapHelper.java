/*
 * Loads, caches and reshapes the bitmaps for the globe: earth and cloud textures scaled to
 * IMG_EARTH_WIDTH by IMG_EARTH_HEIGHT, and country flags shrunk twentyfold. loadBitmap fills two
 * static caches up front. getBitmap hands out mutable copies of cached textures, while
 * getFlagBitmap returns the cached flag itself. The cloud texture is downloaded first and falls
 * back to the bundled drawable. The other methods are standalone helpers for downloading, scaling,
 * cropping and circular masking, and some of them recycle the bitmap they are given.
 */
package com.rallevio.earth3d.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.rallevio.earth3d.R;
import com.rallevio.earth3d.vo.Nation;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class BitmapHelper {

    /**
     * Size that every earth and cloud texture is scaled to, whatever the source size, at a 2:1
     * width to height ratio.
     */
    public static int IMG_EARTH_WIDTH = 3000;
    public static int IMG_EARTH_HEIGHT = 1500;

    public static int IMG_SPACE_WIDTH = 512;
    public static int IMG_SPACE_HEIGHT = 512;

    /**
     * Static caches keyed by drawable id and by nation id; they live for the whole process and are
     * shared by every caller.
     */
    private static HashMap<Integer, Bitmap> bitmapMap = new HashMap<Integer, Bitmap>();
    private static HashMap<String, Bitmap> flagBitmapMap = new HashMap<String, Bitmap>();

    /**
     * Downloads and decodes an image with one-second connect and read timeouts; a network failure,
     * a timeout or an undecodable response all end up as null instead of an exception.
     */
    public static Bitmap getUrlToImage(String imageUrl) throws Exception {

        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {

            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            return BitmapFactory.decodeStream(bufferedInputStream);
        }
        catch(Exception e) {
            Log.i("ERR", Log.getStackTraceString(e));

            try {
                if(inputStream != null) {
                    inputStream.close();
                }

                if(bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            }
            catch(Exception ignored) {

            }

            return null;
        }
        finally {
            try {
                if(inputStream != null) {
                    inputStream.close();
                }

                if(bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            }
            catch(Exception ignored) {

            }
        }

    }

    /**
     * Scales both sides by factor and truncates: 3000x1500 with factor 0.333 becomes 999x499. The
     * source is recycled unless createScaledBitmap returned it unchanged, so the input must not be
     * used afterwards.
     */
    public static Bitmap scale(Bitmap bitmap, double factor) {
        int width = (int) (bitmap.getWidth() * factor);
        int height = (int) (bitmap.getHeight() * factor);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaledBitmap != bitmap) bitmap.recycle();
        return scaledBitmap;
    }


    /**
     * Fills both caches eagerly. The cloud entry goes through getCloudBitmap, so this can block on
     * a network download, and a texture that fails to load is cached as null, which getBitmap
     * later reloads.
     */
    public static void loadBitmap(Context context) {

        int[] resIds = new int[]{R.drawable.earth1, R.drawable.earth2, R.drawable.earth3, R.drawable.earth4, R.drawable.cloud};

        for(int resId : resIds) {

            Bitmap bitmap = null;

            if(resId == R.drawable.cloud) {
                bitmap = getCloudBitmap(context.getResources());
            }
            else {
                bitmap = getResToBitmap(context.getResources(), resId, IMG_EARTH_WIDTH, IMG_EARTH_HEIGHT);
            }

            bitmapMap.put(resId, bitmap);

        }

        // An empty filter lists all nations. Each flag is decoded at full size and then reduced to
        // 1/20 per side with integer division, so 1000x500 becomes 50x25. A flag that fails to
        // load is logged and skipped, and getFlagBitmap returns null for it.
        List<Nation> nationList = DatabaseHelper.selectNation(context, "");

        for(Nation nation : nationList) {
            try {
                Bitmap flagBitmap = BitmapFactory.decodeResource(context.getResources(), NationFlagHelper.getNationFlagRes(nation.id));
                flagBitmap = Bitmap.createScaledBitmap(flagBitmap, flagBitmap.getWidth() / 20, flagBitmap.getHeight() / 20, true);
                flagBitmapMap.put(nation.id, flagBitmap);
            }
            catch(Exception e) {
                Log.e("JDK", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Returns a mutable copy, so callers can draw on it or recycle it without affecting the cache.
     * The cached original is reloaded at earth-texture size when it is missing, null or recycled,
     * for any resource id.
     */
    public static Bitmap getBitmap(Context context, int resId) {

        if(bitmapMap.containsKey(resId) && (bitmapMap.get(resId) != null && !bitmapMap.get(resId).isRecycled())) {
            return bitmapMap.get(resId).copy(bitmapMap.get(resId).getConfig(), true);
        }

        Bitmap bitmap = getResToBitmap(context.getResources(), resId, IMG_EARTH_WIDTH, IMG_EARTH_HEIGHT);

        bitmapMap.remove(resId);
        bitmapMap.put(resId, bitmap);

        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * Returns the cached instance, not a copy, so recycling it would affect every later lookup;
     * null before loadBitmap runs or when that flag failed to load.
     */
    public static Bitmap getFlagBitmap(String id){

        if(flagBitmapMap.containsKey(id)) {
            return flagBitmapMap.get(id);
        }

        return null;
    }

    /**
     * Throwing on a null download sends both the null case and any exception down the same
     * fallback to the bundled cloud drawable; either way the result is earth-texture size.
     */
    public static Bitmap getCloudBitmap(Resources resources){

        try {

            String cloudImgUrl = "https://clouds.example/images/2048x1024/clouds-alpha.png";
            Bitmap cloudImg = BitmapHelper.getUrlToImage(cloudImgUrl);

            if(cloudImg != null) {
                Bitmap scaledImg = Bitmap.createScaledBitmap(cloudImg, BitmapHelper.IMG_EARTH_WIDTH, BitmapHelper.IMG_EARTH_HEIGHT, true);
                cloudImg.recycle();
                cloudImg = scaledImg;
            }
            else {
                throw new Exception();
            }

            return cloudImg;
        }
        catch(Exception e){

            return BitmapHelper.getResToBitmap(resources, R.drawable.cloud, BitmapHelper.IMG_EARTH_WIDTH, BitmapHelper.IMG_EARTH_HEIGHT);
        }
    }

    /**
     * Decodes as mutable RGB_565, which has no alpha channel and uses two bytes per pixel, then
     * scales to exactly width by height regardless of aspect ratio and recycles the full-size
     * decode. Returns null on failure.
     */
    public static Bitmap getResToBitmap(Resources resources, int resId, int width, int height){

        Bitmap scaledBitmap = null;

        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inMutable = true;
            Bitmap decodedBitmap = BitmapFactory.decodeResource(resources, resId, options);
            scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, width, height, true);
            decodedBitmap.recycle();
        }
        catch(Exception e){
            Log.e("ERR", Log.getStackTraceString(e));
            scaledBitmap = null;
        }

        return scaledBitmap;
    }

    /**
     * Null input gives null; a rectangle outside the source makes createBitmap throw, which is
     * logged and returned as null.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height){

        if(bitmap == null){
            return null;
        }

        Bitmap croppedBitmap = null;

        try{
            croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        }
        catch(Exception e){
            Log.e("ERR", Log.getStackTraceString(e));
            croppedBitmap = null;
        }

        return croppedBitmap;
    }

    /**
     * Crops the centred square of the shorter side and masks it into a circle. For 300x201, radius
     * = 50*201/100 = 100, so a 200x200 crop starts at x=49. Both the crop and the input are
     * recycled, so the input must not be reused.
     */
    public static Bitmap circleBitmap(Bitmap bitmap){

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radiusTimes100 = width > height ? 50 * height : width * 50;
        int radius = radiusTimes100 / 100;

        Bitmap croppedBitmap = cropBitmap(bitmap, width > height ? (width - height) / 2 : 0, width > height ? 0 : (height - width) / 2, radius * 2, radius * 2);

        Paint paint = null;
        Rect rectSrc = null;
        RectF rectDst = null;
        Bitmap output = null;
        Canvas canvas = null;

        paint = new Paint();
        rectSrc = new Rect(0, 0, radius * 2, radius * 2);
        rectDst = new RectF(rectSrc);
        output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(output);
        // Clears to transparent and draws an opaque circle (a rounded rect whose corner radius is
        // half its side); with SRC_IN, the bitmap then shows only where that circle was drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectDst, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(croppedBitmap, rectSrc, rectSrc, paint);

        croppedBitmap.recycle();

        bitmap.recycle();

        return output;
    }

}
