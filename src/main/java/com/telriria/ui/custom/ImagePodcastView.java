/*
 * Shows one podcast cover in a single ImageView inflated from item_image_podcast. loadData reads
 * the cover from the app's files directory if it is saved there. Otherwise it downloads the cover
 * to that path with the session's token and device id and draws it on completion. It records
 * success on the model through setLoadImageSuccess, and that flag makes later calls with the same
 * model do nothing once a cover has been shown. A model without an image id gets the placeholder
 * unless its flag is already set.
 */
package com.telriria.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.data.model.PodcastModel;
import com.telriria.di.module.NetworkModule;

import java.io.File;

public class ImagePodcastView extends CustomView  {
    @BindView(R.id.ivPodcast)
    ImageView ivPodcast;
    public ImagePodcastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }
    public void loadData(PodcastModel model, SessionManager sessionManager, Context context) {
        // The null checks guard the getId calls used for the URL and file name, and a model
        // already marked loaded is skipped, so it is neither re-read nor re-downloaded.
        if (model.getImage() != null && model.getImage().getId() != null && !model.isLoadImageSuccess()) {
            // The path has no book segment, but the file is still stored in a directory named by
            // the model's own id.
            String url = NetworkModule.providerUrlBase() + "image/" + model.getImage().getId();
            String dirPath = context.getFilesDir().getPath() + "/images/" + model.getId() + "/";
            // With image id 5, version 2 and type jpg the file is 5_full_v2.jpg, so a new version
            // gets a new name and is downloaded again.
            String fileName = model.getImage().getId() + "_full_v" + model.getImage().getVersion() + "." + model.getImage().getImageType();
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                ivPodcast.setAnimation(animation);
                ivPodcast.setImageBitmap(imageBitmap);
                model.setLoadImageSuccess(true);
            } else {
                AndroidNetworking.download(url, dirPath, fileName)
                        .setTag("downloadImage_" + fileName)
                        .setPriority(Priority.MEDIUM)
                        .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                        .addHeaders("device_uid", sessionManager.deviceId)
                        .build()
                        .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {

                        })
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                File file = new File(dirPath + fileName);
                                if (file.exists()) {
                                    Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                                    ivPodcast.setAnimation(animation);
                                    ivPodcast.setImageBitmap(imageBitmap);
                                    // The flag is set only after the bitmap is drawn, so a
                                    // download that left no file keeps the model eligible for
                                    // another attempt.
                                    model.setLoadImageSuccess(true);
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // Resetting the flag to false lets a later loadData call retry the
                                // download.
                                model.setLoadImageSuccess(false);
                            }
                        });
            }
        } else if (!model.isLoadImageSuccess()) {
            loadImageDefault();
        }
    }

    public void loadImageDefault() {
        ivPodcast.setImageResource(R.drawable.img_place_holder);
    }

    @Override
    int getLayout() {
        return R.layout.item_image_podcast;
    }
}
