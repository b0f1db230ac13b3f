/*
 * Makes a picture check code: each createBitmap call picks four random characters and stores them
 * in the shared static code. It then draws them in random dark colours with slight offsets, plus
 * four random lines, on a light grey 200 x 70 picture.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture check code: createBitmap draws a new 4-character code, kept in code for comparing
 * (ignoring case) with what the user types.
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final CodeUtils instance = new CodeUtils();
    /**
     * Shared by all callers and replaced on every createBitmap call, so a typed answer must be
     * checked against the latest picture.
     */
    public static String code = "";
    private final Random random = new Random();

    public static CodeUtils getInstance() {
        return instance;
    }

    public Bitmap createBitmap() {
        int width = 200, height = 70;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // Characters sit 45 px apart with up to 9 px of jitter, so the fourth starts between x
            // 150 and 159, inside the 200 px width; baselines fall between 50 and 61 of 70.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * 45 + random.nextInt(10), 50 + random.nextInt(12), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines stay darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
