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

    public static int IMG_EARTH_WIDTH = 3000;
    public static int IMG_EARTH_HEIGHT = 1500;

    public static int IMG_SPACE_WIDTH = 512;
    public static int IMG_SPACE_HEIGHT = 512;

    private static HashMap<Integer, Bitmap> bitmapMap = new HashMap<Integer, Bitmap>();
    private static HashMap<String, Bitmap> flagBitmapMap = new HashMap<String, Bitmap>();

    public static Bitmap getUrlToImage(String paramString) throws Exception {

        InputStream localInputStream = null;
        BufferedInputStream localBufferedInputStream = null;

        try {

            URL localURL = new URL(paramString);
            HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
            localHttpURLConnection.setConnectTimeout(1000);
            localHttpURLConnection.setReadTimeout(1000);
            localHttpURLConnection.setDoInput(true);
            localHttpURLConnection.connect();
            localInputStream = localHttpURLConnection.getInputStream();
            localBufferedInputStream = new BufferedInputStream(localInputStream);
            return BitmapFactory.decodeStream(localBufferedInputStream);
        }
        catch(Exception localException) {
            Log.i("ERR", Log.getStackTraceString(localException));

            try {
                if(localInputStream != null) {
                    localInputStream.close();
                }

                if(localBufferedInputStream != null) {
                    localBufferedInputStream.close();
                }
            }
            catch(Exception localException2) {

            }

            return null;
        }
        finally {
            try {
                if(localInputStream != null) {
                    localInputStream.close();
                }

                if(localBufferedInputStream != null) {
                    localBufferedInputStream.close();
                }
            }
            catch(Exception localException2) {

            }
        }

    }

    public static Bitmap scale(Bitmap bitmap, double paramDouble) {
        int i = (int) (bitmap.getWidth() * paramDouble);
        int j = (int) (bitmap.getHeight() * paramDouble);
        Bitmap localBitmap = Bitmap.createScaledBitmap(bitmap, i, j, true);
        if (localBitmap != bitmap) bitmap.recycle();;
        return localBitmap;
    }


    public static void loadBitmap(Context context) {

        int[] arrayOfInt = new int[]{R.drawable.earth1, R.drawable.earth2, R.drawable.earth3, R.drawable.earth4, R.drawable.cloud};

        for(int resId : arrayOfInt) {

            Bitmap localBitmap = null;

            if(resId == R.drawable.cloud) {
                localBitmap = getCloudBitmap(context.getResources());
            }
            else {
                localBitmap = getResToBitmap(context.getResources(), resId, IMG_EARTH_WIDTH, IMG_EARTH_HEIGHT);
            }

            bitmapMap.put(resId, localBitmap);

        }

        List<Nation> nationList = DatabaseHelper.selectNation(context, "");

        for(Nation nation : nationList) {
            try {
                Bitmap localBitmap = BitmapFactory.decodeResource(context.getResources(), NationFlagHelper.getNationFlagRes(nation.id));
                localBitmap = Bitmap.createScaledBitmap(localBitmap, localBitmap.getWidth() / 20, localBitmap.getHeight() / 20, true);
                flagBitmapMap.put(nation.id, localBitmap);
            }
            catch(Exception e) {
                Log.e("JDK", Log.getStackTraceString(e));
            }
        }
    }

    public static Bitmap getBitmap(Context context, int resId) {

        if(bitmapMap.containsKey(resId) && (bitmapMap.get(resId) != null && !bitmapMap.get(resId).isRecycled())) {
            return bitmapMap.get(resId).copy(bitmapMap.get(resId).getConfig(), true);
        }

        Bitmap localBitmap = getResToBitmap(context.getResources(), resId, IMG_EARTH_WIDTH, IMG_EARTH_HEIGHT);

        bitmapMap.remove(resId);
        bitmapMap.put(resId, localBitmap);

        return localBitmap.copy(localBitmap.getConfig(), true);
    }

    public static Bitmap getFlagBitmap(String id){

        if(flagBitmapMap.containsKey(id)) {
            return flagBitmapMap.get(id);
        }

        return null;
    }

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

            Bitmap cloudImg = BitmapHelper.getResToBitmap(resources, R.drawable.cloud, BitmapHelper.IMG_EARTH_WIDTH, BitmapHelper.IMG_EARTH_HEIGHT);

            return cloudImg;
        }
    }

    public static Bitmap getResToBitmap(Resources paramResources, int paramInt1, int paramInt2, int paramInt3){

        Bitmap localBitmap = null;

        try{
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            localOptions.inMutable = true;
            Bitmap decodedBitmap = BitmapFactory.decodeResource(paramResources, paramInt1, localOptions);
            localBitmap = Bitmap.createScaledBitmap(decodedBitmap, paramInt2, paramInt3, true);
            decodedBitmap.recycle();
        }
        catch(Exception localException){
            Log.e("ERR", Log.getStackTraceString(localException));
            localBitmap = null;
        }

        return localBitmap;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int paramInt1, int paramInt2, int paramInt3, int paramInt4){

        if(bitmap == null){
            return null;
        }

        Bitmap localBitmap = null;

        try{
            localBitmap = Bitmap.createBitmap(bitmap, paramInt1, paramInt2, paramInt3, paramInt4);
        }
        catch(Exception localException){
            Log.e("ERR", Log.getStackTraceString(localException));
            localBitmap = null;
        }

        return localBitmap;
    }

    public static Bitmap circleBitmap(Bitmap bitmap){

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i = width > height ? 50 * height : width * 50;
        int j = i / 100;

        Bitmap croppedBitmap = cropBitmap(bitmap, width > height ? (width - height) / 2 : 0, width > height ? 0 : (height - width) / 2, j * 2, j * 2);

        Paint mPaint = null;
        Rect mRectSrc = null;
        RectF mRectDst = null;
        Bitmap output = null;
        Canvas canvas = null;

        mPaint = new Paint();
        mRectSrc = new Rect(0, 0, j * 2, j * 2);
        mRectDst = new RectF(mRectSrc);
        output = Bitmap.createBitmap(j * 2, j * 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        mPaint.setColor(0xff424242);
        canvas.drawRoundRect(mRectDst, j, j, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(croppedBitmap, mRectSrc, mRectSrc, mPaint);

        croppedBitmap.recycle();

        bitmap.recycle();

        return output;
    }

}
