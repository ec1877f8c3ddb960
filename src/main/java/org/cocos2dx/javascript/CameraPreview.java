/*
 * Shows a live camera preview on a translucent surface laid over the app, and offers static
 * helpers that load a picture from a content Uri, downsample it and recompress it to JPEG. When
 * the surface is created, surfaceCreated picks the front camera (else the back one), startCamera
 * opens it and picks a preview size, and the view is then sized and placed on screen with an
 * overlay added once. SwitchCamera and surfaceDestroyed both go through releaseCamera, which
 * clears mCamera and mCameraID, and takePicture acts only while both are set. A failure to find or
 * open a camera is reported to the script side as closeCamera.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback{
    private SurfaceHolder surfaceHolder;
    public static String TAG = "CameraPreview";
    /**
     * Created at most once by surfaceCreated and dropped by removeView; null means no overlay has
     * been added.
     */
    private zdView view = null;

    private Camera mCamera = null;
    /**
     * -1 means no camera is open; it is set together with mCamera in startCamera and reset in
     * releaseCamera.
     */
    private int  mCameraID = -1;

    /**
     * Preview size chosen by startCamera; surfaceCreated derives the on-screen aspect from these
     * two values.
     */
    public int uWidth = 0;
    public int uHeight = 0;

    public CameraPreview(Context context) {
        super(context);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        // Z-ordering as a media overlay puts this surface above other surface views, and the
        // translucent format leaves areas that are not drawn see-through.
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
    /**
     * Encodes at quality 100, then while the JPEG is over the limit re-encodes at options and
     * lowers it by 10, so the passes run 100, 100, 90, 80 and so on; the final bytes are decoded
     * into a new Bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division truncates, so data up to 103423 bytes already counts as 100 KB and ends
        // the loop.
        while ( baos.toByteArray().length / 1024>100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;

    }
    /**
     * Reads the Uri twice: once with inJustDecodeBounds to learn the size without decoding pixels,
     * then again to decode with the chosen sample size, and passes the result through
     * compressImage. Returns null when the bounds could not be read.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
            throws FileNotFoundException, IOException
    {
        InputStream input = ac.getContentResolver().openInputStream(uri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        // The bounds pass consumes this stream, so a fresh one is opened for the real decode.
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        float maxHeight = 945.0f;
        float maxWidth = 630.0f;
        int sampleSize = 1;
        // Only the longer side is checked against the 630x945 box. A 2000x1000 image gives
        // sampleSize = (int)(2000/630) = 3, and so does a 2000x2000 one, since a square is checked
        // by width.
        if ((originalWidth >= originalHeight) && (originalWidth > maxWidth)) {
            sampleSize = (int)(originalWidth / maxWidth);
        } else if ((originalWidth < originalHeight) && (originalHeight > maxHeight)) {
            sampleSize = (int)(originalHeight / maxHeight);
        }
        if (sampleSize <= 0) sampleSize = 1;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes as 2.
        bitmapOptions.inSampleSize = sampleSize;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);
    }
    /**
     * Returns null for a negative id, or when Camera.open throws or yields null, so callers test
     * for null instead of catching.
     */
    private Camera getCamera(int id) {
        if (id < 0) {
            return null;
        }
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
            return null;
        }
        if (null == camera) {
            return null;
        }

        return camera;
    }
    /**
     * Returns the index of the first camera with the given facing, or -1 when none matches or the
     * device reports no cameras.
     */
    private int getCameraID(int facing) {
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        for (int i =0 ;i < Camera.getNumberOfCameras();i++) {
            Camera.getCameraInfo(i,camInfo);
            if (camInfo.facing ==facing) {
                return i;

            }
        }
        return -1;
    }
    /**
     * The preview callback is cleared before stopping. mCameraID is reset even when no camera was
     * open.
     */
    private void releaseCamera() {
        if (null != mCamera) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mCameraID = -1;
    }
    /**
     * Expects any previous camera to be released first, as SwitchCamera does. On a negative id or
     * a failed open it sends closeCamera and leaves mCamera null.
     */
    private void startCamera(int id) {
        if (id < 0) {
            AppActivity.sendMessageToJS("closeCamera");
            return;
        }
        Camera c = getCamera(id);
        if (null == c) {
            AppActivity.sendMessageToJS("closeCamera");
            return;
        }
        mCamera = c;
        mCameraID = id;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID,info);
        Camera.Parameters parameters = mCamera.getParameters();

        int w = 630;
        int h = 945;
        double bestRatio= 5.0;///高宽比例 目标是3/2
        double ratio = 0;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // Sizes narrower than 3:2 are skipped; a size wins when its ratio is closer to 1.5 than
        // the best so far and it is wider than the current w. Starting from 630x945 and bestRatio
        // 5.0, a 1920x1080 (1.78) wins, and a later 1440x960 (1.5) loses because 1440 is not above
        // 1920. If nothing qualifies, 630x945 stays.
        for(int i=0; i<sizes.size();i++) {
            int sizeHeight = sizes.get(i).height;
            int sizeWidth = sizes.get(i).width;
            ratio = (double) sizeWidth /sizeHeight;
            if (ratio < 1.5) continue;
            double bestDistance = Math.abs(bestRatio - 1.5);
            double distance = Math.abs(ratio - 1.5);
            if (bestDistance > distance && sizeWidth > w) {//比较相对比例
                w = sizeWidth;
                h = sizeHeight;
                bestRatio = ratio;
            }
        }
        Log.d("w:" + w, "h:" + h);

        uHeight = h;
        uWidth = w;

        parameters.setPictureFormat(ImageFormat.JPEG);

        parameters.setPreviewSize(w,h);
        // The picture size follows the preview only where the camera supports it; else its own stays.
        for (Camera.Size p : parameters.getSupportedPictureSizes()) {
            if (p.width == w && p.height == h) parameters.setPictureSize(w,h);
        }


        // Rotates only what is displayed, not preview frames or pictures, so the landscape preview
        // fills a portrait view.
        mCamera.setDisplayOrientation(90);

        mCamera.setParameters(parameters);
        // Registers this object so onPreviewFrame runs for each frame.
        mCamera.setPreviewCallback(this);

        try {
            // The holder's surface exists by now because surfaceCreated is the caller that first
            // starts the camera.
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Toggles by facing. When no camera faces the other way, the current one is kept.
     */
    public void SwitchCamera() {
        if ((null == mCamera) || (mCameraID < 0)) return;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID,info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            int c = getCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT);
            if (c >= 0) {
                releaseCamera();
                startCamera(c);
            }
        } else {
            int c = getCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (c >= 0) {
                releaseCamera();
                startCamera(c);
            }
        }
    }
    public int getID() {
        return mCameraID;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The front camera is preferred; the back one is the fallback.
        int c = getCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (c < 0) c = getCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (c < 0) {
            AppActivity.sendMessageToJS("closeCamera");
            return;
        }
        startCamera(c);
        // startCamera has already sent closeCamera when no camera opened; there is no preview to lay out.
        if (null == mCamera) return;

        WindowManager wm = AppActivity.pThis.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getRealSize(screenSize);
        // Layout is designed for a 720x1280 screen and scaled by the real width. For example, on a
        // 1080-wide screen scale = 1.5. A 1280x720 preview gives aspect ≈ 1.78 and a design width
        // of 900/1.78 ≈ 506, centred horizontally and shifted 125 design pixels below vertical
        // centre.
        float scale = (float) screenSize.x/720.0f;
        float aspect = (float) uWidth/uHeight;

        // The width follows by dividing by aspect because the 90-degree display rotation swaps the
        // preview's sides.
        float pHeight = 900.0f;
        float pWidth = pHeight/aspect;
        Log.d(TAG,"surfaceCreated: " + uHeight + ","+ uWidth + "," + aspect);

        ViewGroup.LayoutParams vp = getLayoutParams();
        float px = (720.0f-pWidth) * 0.5f * scale;
        pHeight *= scale;
        pWidth *= scale;
        // Subtracting the scaled 1280 from the real height centres the design area on screens that
        // are taller or shorter than 16:9.
        float py = (screenSize.y - 1280 * scale)*0.5f + 125.0f * scale;
        vp.width = (int)pWidth;
        vp.height = (int)pHeight;
        setX(px);
        setY(py);

        setLayoutParams(vp);

        // Later surfaceCreated calls keep the existing overlay until removeView clears it.
        if (null == view) {
            // Overlay masks above and below a 2:3 region centred in the preview
            float margin = (pHeight - pWidth * 1.5f) * 0.5f;
            Rect rcT = new Rect((int)px,(int)py,(int)(px + pWidth),(int)(py + margin));
            Rect rcB = new Rect((int)px,(int)(py + margin + pWidth * 1.5f),(int)(px + pWidth),(int)Math.ceil(py + pHeight));
            view = new zdView(getContext(),rcT,rcB);
            AppActivity.pThis.addView(view);
        }



    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Freeing the camera here means the next surfaceCreated opens it anew.
        releaseCamera();
    }
    /**
     * Does nothing when no camera is open. Only the JPEG callback is passed, and the preview stops
     * after the capture and is not restarted here.
     */
    public void takePicture(Camera.PictureCallback cb) {
        if ((null == mCamera) || (mCameraID < 0)) return;

        mCamera.takePicture(null, null,cb);
    }
    /**
     * Detaches the overlay from its parent, if it has one, and forgets it, so the next
     * surfaceCreated builds a new one.
     */
    public void removeView() {
        if (null != view) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
        final int w = size.width;  //宽度
        final int h = size.height;
        final int format = camera.getParameters().getPreviewFormat();//获取格式
    }



}
