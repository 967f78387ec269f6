/*
 * Binds a list of AllHotlink entries to RecyclerView rows built from the appdata_list_row layout,
 * one row per entry. Each row shows the entry's logo and app name, and a tap passes the entry's
 * package name to Common.rateUs. The adapter keeps the list it is given and reads it again on each
 * bind, so it shows the list as it stands at that moment.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sdk.ads.sdkData.AllHotlink;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.sdkData.Common;

import java.util.List;

public class AppDataAdapter extends RecyclerView.Adapter<AppDataAdapter.RecyclerViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<AllHotlink> mArrayList;

    public AppDataAdapter(Context context, List<AllHotlink> arrayList) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout params be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appdata_list_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        //To Show text in Marquee form
        holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the TextView is selected, so without this a long name would
        // stay cut off and still.
        holder.txtAppName.setSelected(true);

        // Loads the logo as a bitmap and shows the launcher icon until the image arrives.
        Glide.with(mContext).asBitmap().load(mArrayList.get(position).getLogo()).placeholder(R.mipmap.ic_launcher).into(holder.imgLogo);
        holder.txtAppName.setText(mArrayList.get(position).getAppName());

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, not one looked up at tap
                // time.
                Common.rateUs(mContext, mArrayList.get(position).getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (null != mArrayList ? mArrayList.size() : 0);
    }
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView txtAppName;
        ConstraintLayout mainLayout;

        RecyclerViewHolder(View view) {
            super(view);
            this.imgLogo = view.findViewById(R.id.img_logo);
            this.txtAppName = view.findViewById(R.id.txt_app_name);
            this.mainLayout = view.findViewById(R.id.main_click);
        }
    }
}
