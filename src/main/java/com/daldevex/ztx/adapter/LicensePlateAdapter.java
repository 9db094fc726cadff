/*
 * Lists the user's car plates in swipeable rows, each pulling open from the right to reveal a
 * delete area. generateView inflates a row and fillValues binds it: it writes the plate number,
 * sets the swipe mode and edge, and adds a listener that only logs swipe events. It also wires the
 * delete area. A tap there sends a delete request for the plate, then at once removes the entry
 * from LicenseList, closes the row and refreshes the list, without waiting for the reply.
 */
package com.daldevex.ztx.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.CarListBean;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.wiget.BaseSwipeAdapter;
import com.daldevex.ztx.wiget.DragEdge;
import com.daldevex.ztx.wiget.ShowMode;
import com.daldevex.ztx.wiget.SimpleSwipeListener;
import com.daldevex.ztx.wiget.ZSwipeItem;

import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 车牌管理adapter
 */
public class LicensePlateAdapter extends BaseSwipeAdapter implements View.OnClickListener {
    public List<CarListBean.ParkCarBean> LicenseList;
    private Activity mContext;
    private View view;
    private boolean isClose = true;
    // 定义回调  
    public interface Callback {
        public void click(View v);
    }


    public LicensePlateAdapter(Activity context, List<CarListBean.ParkCarBean> LicenseList) {
        mContext = context;
        this.LicenseList = LicenseList;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getCount() {
        // LicenseList is the caller's list, and the delete handler removes entries from it
        // directly.
        return LicenseList.size();
    }

    @Override
    public Object getItem(int position) {
        return LicenseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // This is the same id fillValues looks up to get the ZSwipeItem, so both refer to one view
        // in the row layout.
        return R.id.swipe_item1;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it, since the list adds rows itself.
        return mContext.getLayoutInflater().inflate(R.layout.license_plate_management_list, parent, false);
    }


    @Override
    public void fillValues(final int position, final View convertView) {
        // 获取到子布局中滑动的view
        final ZSwipeItem swipeItem = (ZSwipeItem) convertView.findViewById(R.id.swipe_item1);
        // 获取ll
        final LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
        //配置出车牌的显示
        final TextView license = (TextView) convertView.findViewById(R.id.license_plate_entry_information);
        license.setText(LicenseList.get(position).getCarNum());
        swipeItem.setShowMode(ShowMode.PullOut);
        swipeItem.setDragEdge(DragEdge.Right);
        // Every method here only writes to the log, tagged with the row position captured at bind
        // time.
        swipeItem.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(ZSwipeItem layout) {
                //当完全展开时会执行此事件
                Log.d("BaseSwipeAdapter", "打开:" + position);
            }

            @Override
            public void onClose(ZSwipeItem layout) {
                //当完全关闭时会执行此事件
                Log.d("BaseSwipeAdapter", "关闭:" + position);
            }

            @Override
            public void onStartOpen(ZSwipeItem layout) {
                //当要展开时会执行此事件
                Log.d("BaseSwipeAdapter", "准备打开:" + position);
            }

            @Override
            public void onStartClose(ZSwipeItem layout) {
                //当要关闭时会执行此事件
                Log.d("BaseSwipeAdapter", "准备关闭:" + position);
            }

            @Override
            public void onHandRelease(ZSwipeItem layout, float xvel, float yvel) {
                //当手释放时会执行此事件
                Log.d("BaseSwipeAdapter", "手势释放");
            }

            @Override
            public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset) {
                //当发生滑动时会执行此事件
                Log.d("BaseSwipeAdapter", "位置更新");
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 车牌号在本地移除前取出，回调中直接使用
                final String carNum = LicenseList.get(position).getCarNum();
                // The reply arrives later, after the removal below has already run. Success shows
                // a toast with the plate, an error does nothing, and the local entry is gone in
                // both cases.
                PersonHelper.getInstance().DeleteCar(carNum, new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                            Toast.makeText(mContext,"删除:"+carNum,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });

                // The position is the one captured when this row was bound. Removing it shifts
                // later entries down by one, so notifyDataSetChanged must follow for the rows to
                // match the list again.
                LicenseList.remove(position);
                swipeItem.close();
                notifyDataSetChanged();
            }
        });
    }

}
