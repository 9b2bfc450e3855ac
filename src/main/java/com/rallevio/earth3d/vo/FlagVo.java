package com.rallevio.earth3d.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rallevio.earth3d.helper.BitmapHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;

/**
 * Flag record with lazily decoded bitmaps. o and x count right and wrong answers.
 */
public class FlagVo {
    public String id;
    public String name;
    public String wikiUrl;

    public boolean isSelected;  // 선택 사실
    public int o;   // 찾은 횟수
    public int x;   // 틀린 횟수
    public boolean isBingo = false;

    private Bitmap flag;
    private Bitmap flagIcon;

    public FlagVo(String id, String name, String wikiUrl) {
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
    }

    public FlagVo(String id, String name, String wikiUrl, int o, int x) {
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.o = o;
        this.x = x;
    }

    /**
     * Recycles cached bitmaps when the object is collected. Callers get copies, so a bitmap returned
     * to a caller stays usable after that.
     */
    @Override
    protected void finalize() throws Throwable {
        if ( flag != null && !flag.isRecycled() ) {
            flag.recycle();
        }
        if ( flagIcon != null && !flagIcon.isRecycled() ) {
            flagIcon.recycle();
        }
    }

    /**
     * Decoded once and then cached; each call returns a copy. Unlike getFlagIcon this does not check
     * for a negative resource id.
     */
    public Bitmap getFlag(Context ctx) {
        if ( flag != null ) return flag.copy(flag.getConfig(), false);
        int id = NationFlagHelper.getNationFlagRes(this.id);
        flag = BitmapFactory.decodeResource(ctx.getResources(), id);
        return flag == null ? null : flag.copy(flag.getConfig(), false);
    }

    public Bitmap getFlagIcon(Context ctx) {
        if ( flagIcon != null ) return flagIcon.copy(flagIcon.getConfig(), false);
        int id = NationFlagHelper.getNationFlagRes(this.id);
        // A negative id means no flag resource exists; null is returned and nothing is cached, so
        // the lookup repeats on the next call.
        if ( id < 0 ) return null;
        flagIcon = BitmapHelper.circleBitmap(BitmapFactory.decodeResource(ctx.getResources(), id));
        return flagIcon.copy(flagIcon.getConfig(), false);
    }
}
