/*
 * Each page is a new full-bleed ImageView added to the pager's container, with its own LoadImage
 * task that fetches the URL at that position and sets the bitmap on completion. The view itself
 * serves as the page key, so isViewFromObject compares by identity and destroyItem removes that
 * same view. A page made again after being destroyed downloads its image again.
 */
package health.india;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Slider pages: one image per URL, downloaded in the background and shown when it arrives.
 */
public class SliderPagerAdapter extends PagerAdapter {
    Activity activity;
    ArrayList<String> image_arraylist;

    public SliderPagerAdapter(Activity activity, ArrayList<String> image_arraylist) {
        this.activity = activity;
        this.image_arraylist = image_arraylist;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        // Started on AsyncTask's default executor, which runs tasks one after another, so pages
        // load in the order they were created.
        new LoadImage(imageView).execute(image_arraylist.get(position));
        return imageView;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //======LoadImage(To download one slider image)
    private class LoadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        LoadImage(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.connect();
                input = connection.getInputStream();
                // decodeStream gives null for data it cannot decode, which onPostExecute treats
                // like a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            } catch (Exception e) {
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A failed download leaves the page empty.
            if (bitmap != null) {
                // The task keeps its view, so a page destroyed before its download ends still
                // receives the bitmap, though it is no longer shown.
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
