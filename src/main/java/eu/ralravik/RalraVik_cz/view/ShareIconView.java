/*
 * Shares a screenshot of a detail view through the system share chooser. setShareInfo and
 * setDetailViewParent are called before share. When the view contains the detail_zone_wrapper
 * element, share hides it, waits for the parent's next layout pass and one posted message, takes
 * the capture, and then shows the element again. takeScreenshotAndShare adds a footer to the
 * capture, saves it as a JPEG and sends it together with the subject and text from ShareInfo.
 */
package eu.ralravik.RalraVik_cz.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.FileProvider;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.utils.ViewHelper;

import java.io.File;
import java.io.FileOutputStream;

public class ShareIconView extends ImageButton implements eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView {

    private ShareInfo shareInfo;
    private ViewGroup detailViewParent;

    public ShareIconView(Context context) {
        super(context);
    }

    public ShareIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setDetailViewParent(ViewGroup detailViewParent) {
        this.detailViewParent = detailViewParent;
    }

    /**
     * With no ShareInfo nothing happens; with one, detailViewParent must be set, since
     * findViewById is called on it directly.
     */
    public void share(final Activity activity) {
        if (shareInfo != null) {
            final View detailViewParent = this.detailViewParent;
            final View bannerView = detailViewParent.findViewById(R.id.detail_zone_wrapper);
            if (bannerView != null) {
                ((ViewGroup) bannerView.getParent()).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewHelper.removeOnGlobalLayoutListener((ViewGroup) bannerView.getParent(), this);
                        // post defers the capture to a later message on the UI thread, after the
                        // layout without the element. The element is made visible again only once
                        // the capture is done.
                        bannerView.post(new Runnable() {
                            @Override
                            public void run() {
                                takeScreenshotAndShare(activity, detailViewParent);
                                bannerView.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });
                if (bannerView != null ) {
                    bannerView.setVisibility(GONE);
                }
            } else {
                // No element to hide, so the capture runs at once.
                takeScreenshotAndShare(activity, detailViewParent);
            }
        }
    }

    /**
     * Builds an image of the view with a 64dp footer holding the share icon and text. It writes
     * the image to screenshot.jpg under the files root and opens a share chooser; when the image
     * cannot be written, the chooser gets the text alone.
     */
    private void takeScreenshotAndShare(Activity activity, View detailViewParent) {
        detailViewParent.setDrawingCacheEnabled(true);
        Bitmap originalBitmap = Bitmap.createBitmap(detailViewParent.getDrawingCache());

        detailViewParent.setDrawingCacheEnabled(false);

        // The output is 64dp taller than the capture. The capture fills the top and the extra
        // strip becomes the footer.
        Bitmap bitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight()+Common.dimensionToPx(64), originalBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        int btnHeight = Common.dimensionToPx(64);
        int leftPadding = Common.dimensionToPx(58);
        int shareSize = Common.dimensionToPx(34);
        int padding = Common.dimensionToPx(8);

        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        String shareText = Translate.get("TRANS_PORTABLE_SHARE_SENT_FROM_ANDROID").replace("[app_name]", Config.get(Keys.APP_NAME));
        originalBitmap.recycle();

        Paint p = new Paint();
        p.setColor(ContextCompat.getColor(getContext(), R.color.calendar_dark_bg));
        p.setStyle(Paint.Style.FILL);

        // The footer fills rows height to height+64dp. Four 1-pixel gray strips then frame the
        // whole image along its left, right, top and bottom edges.
        canvas.drawRect(0,height,width,height+btnHeight,p);
        p.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        canvas.drawRect(0,0,1,height + btnHeight, p);
        canvas.drawRect(width - 1,0,width,height + btnHeight, p);
        canvas.drawRect(0,0,width,1, p);
        canvas.drawRect(0, height + btnHeight - 1,width,height+btnHeight, p);



        TextPaint paint = new TextPaint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        paint.setTypeface(CustomFont.FontWeight.bold.typeface());
        paint.setTextSize(Common.dimensionToPx(15));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        StaticLayout layout;

        // The text wraps inside the width minus the 58dp left column and 8dp right padding. At
        // density 3 on a 1080px capture that is 1080-174-24 = 882px.
        layout = new StaticLayout(shareText, paint, width - leftPadding - padding,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);

        canvas.save();
        // Centres the text block in the footer. At density 3 the footer is 192px; a 46px block
        // starts 73px below the capture's bottom edge.
        canvas.translate(leftPadding, height  + ((btnHeight - layout.getHeight()) / 2));
        layout.draw(canvas);
        canvas.restore();


        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
        // The position is computed for a 34dp square in the 58dp column: x = (174-102)/2 = 51px at
        // density 3. The icon itself is drawn at its decoded size.
        canvas.drawBitmap(icon, (leftPadding-shareSize) / 2, (height  + ((btnHeight-shareSize) / 2)), p);






        // A fixed file name, so each share overwrites the previous screenshot.
        File screenFolder = new File(FileUtils.getFilesRootDirectory() + "/screenshot");
        FileOutputStream fos = null;
        screenFolder.mkdirs();
        File screenShotFile = new File(screenFolder, "screenshot.jpg");
        boolean saved = false;
        try {
            fos = new FileOutputStream(screenShotFile);
            // saved stays false if the stream cannot be opened or compression fails, which
            // switches the intent to text only below.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Errors while closing are ignored; saved already reflects the outcome of the
                // write.
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable t) {

            }
        }

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        if (shareInfo != null) {
            i.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getSubject());
            i.putExtra(Intent.EXTRA_TEXT, shareInfo.getText());
        }
        // The authority is the package name plus ".fileprovider". getUriForFile needs a matching
        // FileProvider whose paths include the screenshot folder, and throws otherwise.
        String fileProviderAuthorities = getContext().getPackageName() + ".fileprovider";
        if (saved) {
            i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), fileProviderAuthorities, screenShotFile));
            // The image type is set only when a file is attached; otherwise the chooser receives
            // plain text.
            i.setType("image/*");
        } else {
            i.setType("text/plain");
        }

        activity.startActivity(Intent.createChooser(i, Translate.get("TRANS_PORTABLE_SHARE_LABEL")));
    }

}
