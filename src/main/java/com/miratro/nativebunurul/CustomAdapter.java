/*
 * Feeds a RecyclerView from a list of DataModel rows that mixes content cards and native ad slots,
 * choosing each row's layout from the model's own view type. Content rows show a name, a version
 * line and an asset image. Tapping a content row stores the tapped model in DetailActivity.sData
 * before starting DetailActivity, which reads it in onCreate. Ad rows get a FacebookNativeHolder,
 * which requests one native ad as soon as it is built and fills its template view when the ad
 * arrives.
 */
package com.miratro.nativebunurul;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The Class CustomAdapter and its static inner class {@link MyViewHolder}.
 */

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType returns the model's getViewType(), so the data list must
     * use exactly 0 for content rows and 1 for ad rows to match these.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_ADS = 1;

    /**
     * Backing list, stored as the same list object that was passed in. getItemCount,
     * getItemViewType and binding all index into it by adapter position.
     */
    private List<DataModel> dataSet;
    /**
     * These three statics are overwritten with the name, text and id of each content row as it is
     * bound. After scrolling they hold whichever row was bound last, not the tapped one.
     */
    public static String judul;
    public static String isi;
    public static int id;
    private Context context;
    private LayoutInflater inflater;

    public CustomAdapter(Context context, List<DataModel> data) {
        this.dataSet = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = inflater.inflate(R.layout.cards_layout, viewGroup, false);
            return new MyViewHolder(view);

        } else if (viewType == VIEW_ADS) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified2, viewGroup, false);
            // Return a new holder instance
            return new FacebookNativeHolder(view);
        } else {
            return null;
        }
    }

    public class FacebookNativeHolder extends RecyclerView.ViewHolder {

        /**
         * Each ad holder keeps its own container, so ad listeners hide or show their own row.
         */
        private RelativeLayout iklannative;

        /**
         * The ad request starts in the constructor, so each ad holder loads once when RecyclerView
         * creates it. Rebinding or recycling the holder for another position does not request a
         * new ad.
         */
        public FacebookNativeHolder(final View view) {
            super(view);
            iklannative = view.findViewById(R.id.iklannative);
            loadNativeAd(view);
        }

        private void loadNativeAd(final View view) {
            // The ad unit id comes from the nativeid string resource. The loaded ad is drawn into
            // the my_template TemplateView with default styles.
            AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.nativeid))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                            // The template is looked up in the holder's own root view, so each ad
                            // lands in the row that requested it.
                            TemplateView template = view.findViewById(R.id.my_template);
                            template.setStyles(styles);
                            template.setNativeAd(nativeAd);

                        }
                    })
                    .withAdListener(new AdListener() {
                        public void onAdFailedToLoad(int errorCode) {

                            iklannative.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            iklannative.setVisibility(View.VISIBLE);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // Load the Native Ad:
            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows fall through without any binding; their content is set only by the listener in
        // FacebookNativeHolder.
        if (getItem(position).getViewType() == VIEW_ITEM) {

            // The cast relies on onCreateViewHolder having built a MyViewHolder for VIEW_ITEM,
            // because this check and getItemViewType read the same model field.
            MyViewHolder myHolder = (MyViewHolder)holder;

            TextView textViewName = myHolder.textViewName;
            TextView textViewVersion = myHolder.textViewVersion;
            ImageView imageViewIcon = myHolder.imageViewIcon;

            judul = dataSet.get(position).getName();
            isi = dataSet.get(position).getIsitext();
            id = dataSet.get(position).getId();

            textViewName.setText(dataSet.get(position).getName());
            textViewVersion.setText(dataSet.get(position).getVersion());
            Picasso.with(context)
                    .load(Uri.parse("file:///android_asset/"+dataSet.get(position).getImage()))
                    .into(imageViewIcon);

            myHolder.card_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
//Show InterstitialAd
                    NewsFragment.showInterstitialAd();
                    // DetailActivity reads this static in onCreate, so it must be assigned before
                    // startActivity.
                    DetailActivity.sData = dataSet.get(position);

                    Intent intent = new Intent(context, DetailActivity.class);

                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Caches the four views of cards_layout once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewVersion;
        ImageView imageViewIcon;
        CardView card_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = itemView.findViewById(R.id.textViewName);
            this.textViewVersion = itemView.findViewById(R.id.textViewVersion);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.card_view = itemView.findViewById(R.id.card_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getViewType();
    }

    public DataModel getItem(int position) {
        return dataSet.get(position);
    }

}
