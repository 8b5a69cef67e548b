/*
 * Feeds a RecyclerView with one logincard_row per entry of the web array, setting each row's
 * button text to that string; the item count is the array's length.
 */
package health.india;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class LoginDataAdapter extends RecyclerView.Adapter<LoginDataAdapter.ViewHolder> {
    private final Activity context;
    private String[] web;
    private Integer[] imageId;

    public  class ViewHolder extends RecyclerView.ViewHolder {
        private Button tv_country;
        private Button tv_country1;


        public ViewHolder(View view) {
            super(view);
            tv_country = (Button) view.findViewById(R.id.tv_country);


        }
    }

    public LoginDataAdapter(Activity context, String[] web, Integer[] imageId) {

        this.context = context;
        this.web = web;
        this.imageId = imageId;

    }


    @Override
    public LoginDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // while leaving the RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logincard_row, parent, false);
        return new LoginDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoginDataAdapter.ViewHolder holder, int position) {
        // position stays below web.length because getItemCount is taken from the same array.
        holder.tv_country.setText(web[position]);
    }

    @Override
    public int getItemCount() {
        return web.length;
    }


}
