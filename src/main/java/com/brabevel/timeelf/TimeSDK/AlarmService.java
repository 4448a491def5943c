/*
 * Runs a live wallpaper that draws a bitmap of the device's current static wallpaper, cached as a
 * string through DataUtil, whenever the engine becomes visible. Double taps are posted to the
 * default EventBus as a DoubleBean: true for a tap in the left half of MyApp.mWidth, false for the
 * right half. On API 34 and later, taps arrive through onCommand and are paired by the time
 * between them. Below that, GestureDetector's onDoubleTap does the pairing. Each path checks the
 * version, so a double tap is handled by only one of them.
 */
package com.brabevel.timeelf.TimeSDK;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.ImgUtil;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AlarmService extends WallpaperService {

    private static final String TAG = "AlarmService";
    /**
     * Held by the service rather than the engine, so each new engine replaces it with one tied to
     * that engine's context.
     */
    private GestureDetector mGestureDetector;
    /**
     * Longest gap in milliseconds between two command taps that still counts as a double tap.
     */
    private final long delayTime;
    /**
     * Time of the pending first tap, or 0 when none is pending; onCommand reads and resets it.
     */
    private long lastClickTime;

    public AlarmService() {
        delayTime = 300;
        lastClickTime = 0;
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {
        private Context context;


        public WallpaperEngine(AlarmService alarmService) {
            this.context = alarmService;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Touch events must be enabled, or onTouchEvent never reaches the gesture detector on
            // older versions.
            setTouchEventsEnabled(true);
            mGestureDetector = new GestureDetector(context, new DoubleTapListener());
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            // Example: taps at 1000 and 1200 ms are 200 ms apart, within 300, so an event is
            // posted; taps at 1000 and 1400 ms are 400 ms apart, so the second tap becomes a new
            // first tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (WallpaperManager.COMMAND_TAP.equals(action)) {
                    long clickTime = System.currentTimeMillis();
                    // 是双击事件
                    if (clickTime - lastClickTime > delayTime) {
                        lastClickTime = clickTime;
                    } else {
                        // The screen is split at half of MyApp.mWidth.
                        int half = MyApp.mWidth / 2;
                        DoubleBean doubleBean = null;
                        if (x < half) {
                            doubleBean = new DoubleBean(true);
                        } else {
                            doubleBean = new DoubleBean(false);
                        }
                        EventBus.getDefault().post(doubleBean);
                        // A third quick tap starts a new pair instead of making a second double tap.
                        lastClickTime = 0;
                    }
                }
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        /**
         * Uses the cached string first. If there is none, it builds a bitmap from the system
         * wallpaper and caches it for later calls. The bitmap is drawn unscaled at the top-left
         * corner, and white fills the surface when no bitmap is available.
         */
        public void showWall() {
            Canvas canvas = null;
            try {
                canvas = getSurfaceHolder().lockCanvas();
                // lockCanvas returns null when the surface cannot be drawn, and nothing is drawn
                // then.
                if (canvas == null) {
                    return;
                }
                String bitString = DataUtil.getSaveBitmap(MyApp.getContext());
                Bitmap bitmap = null;
                if (TextUtils.isEmpty(bitString)) {
                    bitmap = creatBitamp();
                    if (bitmap != null) {
                        bitString = ImgUtil.bitmapToString(bitmap);
                        DataUtil.setSaveBitmap(MyApp.getContext(), bitString);
                    }
                } else {
                    bitmap = ImgUtil.stringToBitMap(bitString);
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Every successful lockCanvas is paired with unlockCanvasAndPost, also after an
                // exception in between.
                if (canvas != null) {
                    getSurfaceHolder().unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Draws the given encoded bitmap the same way as showWall but leaves the cache untouched.
         */
        public void showWallBitmap(String bitmapStr) {
            Canvas canvas = null;
            try {
                canvas = getSurfaceHolder().lockCanvas();
                if (canvas == null) {
                    return;
                }
                Bitmap bitmap = ImgUtil.stringToBitMap(bitmapStr);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    getSurfaceHolder().unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Returns null below API 24 or when reading the wallpaper fails, and showWall then paints
         * white without caching anything.
         */
        public Bitmap creatBitamp() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // 静态位图
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(AlarmService.this.getApplicationContext());
                    Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                    return drawableToBitmap(wallpaperDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public Bitmap drawableToBitmap(Drawable drawable) {
            // A non-opaque drawable gets ARGB_8888 so its alpha is kept; an opaque one gets
            // RGB_565 at 2 bytes per pixel. createBitmap throws when the intrinsic size is 0 or
            // negative, and creatBitamp catches that.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                if (YYPerUtils.hasImage()) {
                    // 显示壁纸
                    showWall();
                } else {
                    // 读取本地壁纸
                    // 在换了壁纸后，会很壁纸没同步
                    String saveBitmapStr = DataUtil.getSaveBitmap(MyApp.getContext());
                    if (!TextUtils.isEmpty(saveBitmapStr)) {
                        // 显示bit壁纸
                        showWallBitmap(saveBitmapStr);
                    } else {
                        YYPerUtils.image(new OnPerListener() {
                            @Override
                            public void result(boolean isSuccess, String msg) {
                                if (isSuccess) {
                                    // 显示壁纸
                                    showWall();
                                } else {
                                    ToastUtil.err("缺少必要权限");
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Handles double taps only below API 34, using the event's x against half of MyApp.mWidth, and
     * returns the superclass result.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // 是双击事件
                float x = e.getX();
                int half = MyApp.mWidth / 2;
                DoubleBean doubleBean = null;
                if (x < half) {
                    doubleBean = new DoubleBean(true);
                } else {
                    doubleBean = new DoubleBean(false);
                }
                EventBus.getDefault().post(doubleBean);
            }
            return super.onDoubleTap(e);
        }

    }
}
