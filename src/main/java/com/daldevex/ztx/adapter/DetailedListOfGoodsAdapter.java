/*
 * Shows one goods row per list entry, each with a plus and a minus button whose clicks share a
 * single expanded-row position. getView fills every row with the same fixed picture, name, price
 * and count, then attaches a fresh click listener carrying the row's position. Plus records that
 * row in expandPosition and minus clears it. notifyDataSetChanged then rebinds the visible rows,
 * and only the recorded row shows its minus button.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.data.News;

import java.util.List;

public class DetailedListOfGoodsAdapter extends BaseAdapter {

    private List<News> mList;
    public Context context;
    public DetailedListOfGoodsAdapter(List<News> mList){
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // mList only sets how many rows there are; no field of its entries is read when binding.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LruCache<String, BitmapDrawable> mImageCache;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderOne viewHolderOne = null;
        if(convertView==null){
            viewHolderOne = new ViewHolderOne();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailed_layout_of_the_goods,null);

            viewHolderOne.commodity_pictures_im= (ImageView) convertView.findViewById(R.id.commodity_pictures_im);

            viewHolderOne.details_of_goods_name_pa_tv = (TextView) convertView.findViewById(R.id.details_of_goods_name_pa_tv);

            viewHolderOne.details_of_the_goods_price = (TextView) convertView.findViewById(R.id.details_of_the_goods_price);

            viewHolderOne.tv_num_food_goods = (TextView) convertView.findViewById(R.id.tv_num_food_goods);

            viewHolderOne.im_rme_food_goods = (ImageView) convertView.findViewById(R.id.im_rme_food_goods);

            viewHolderOne.add_goods_food_im = (ImageView) convertView.findViewById(R.id.add_goods_food_im);

            convertView.setTag(viewHolderOne);
        }else{
            viewHolderOne = (ViewHolderOne) convertView.getTag();
        }

        // None of these values depend on position or mList, so every row looks the same apart from
        // the minus button's visibility.
        viewHolderOne.commodity_pictures_im.setImageResource(R.drawable.food);
        viewHolderOne.details_of_goods_name_pa_tv.setText("蒜蓉小龙虾");
        viewHolderOne.details_of_the_goods_price.setText("39");
        viewHolderOne.tv_num_food_goods.setText("1");
        viewHolderOne.im_rme_food_goods.setImageResource(R.drawable.btn_reduce);
        viewHolderOne.add_goods_food_im.setImageResource(R.drawable.btn_add);

        // A new listener on each bind keeps the captured position current when a recycled view is
        // reused for another row.
        viewHolderOne.im_rme_food_goods.setOnClickListener(new OnBtnClickListener(position));
        viewHolderOne.add_goods_food_im.setOnClickListener(new OnBtnClickListener(position));

        // Example: after plus is tapped on row 3, expandPosition is 3 and only row 3 shows minus.
        // Tapping plus on row 5 moves it there, and tapping minus sets -1 and hides it on every
        // row.
        if (expandPosition == position) {
            viewHolderOne.im_rme_food_goods.setVisibility(View.VISIBLE);
        } else {
            viewHolderOne.im_rme_food_goods.setVisibility(View.GONE);
        }




        return convertView;
    }
    /**
     * -1 means no row is expanded. Since this is a single int, at most one row is expanded at a
     * time.
     */
    private int expandPosition = -1;

    /**
     * position here holds the row position captured at bind time.
     */
    class OnBtnClickListener implements View.OnClickListener {
        private int position = 0;
        public OnBtnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One listener class serves both buttons and tells them apart by view id. Any other id
            // only triggers the refresh.
            switch (v.getId()) {
                case R.id.add_goods_food_im:
                    // 添加
                    expandPosition = position;
                    break;
                case R.id.im_rme_food_goods:
                    // 删除
                    expandPosition = -1;
                    break;
            }
            notifyDataSetChanged();
        }
    }


    class ViewHolderOne{
        ImageView commodity_pictures_im;
        TextView details_of_goods_name_pa_tv;
        TextView details_of_the_goods_price;
        TextView tv_num_food_goods;
        ImageView im_rme_food_goods;
        ImageView  add_goods_food_im;

    }
}
