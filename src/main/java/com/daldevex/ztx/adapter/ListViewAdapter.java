/*
 * Fills a swipeable list of saved addresses. Each row shows a building and a floor split from one
 * field, plus the room, building name, user and phone, and a delete area appears when the row is
 * dragged from the right. generateView inflates a row, fillValues binds it, and
 * getSwipeLayoutResourceId names the ZSwipeItem inside each row. Tapping the delete area asks
 * PersonHelper to remove the address on the server. The success callback then drops the bean from
 * the shared AddressmList and refreshes the list.
 */
package com.daldevex.ztx.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.AddressDataBean;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.wiget.BaseSwipeAdapter;
import com.daldevex.ztx.wiget.DragEdge;
import com.daldevex.ztx.wiget.ShowMode;
import com.daldevex.ztx.wiget.SimpleSwipeListener;
import com.daldevex.ztx.wiget.ZSwipeItem;

import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class ListViewAdapter extends BaseSwipeAdapter implements View.OnClickListener {

    /**
     * Scratch values that fillValues rewrites in both branches for every row, so nothing carries
     * over from one row to the next.
     */
    private String floor = "";
    private String building;

    /**
     * Stored by reference from the constructor, so a removal in the delete callback also shrinks
     * the caller's list.
     */
    public List<AddressDataBean.AddressBean> AddressmList;
    private Activity context;
    protected static final String TAG = "ListViewAdapter";
    private int posi;
    private Callback mCallback;

    @Override
    public void onClick(View v) {
        //执行回调
        mCallback.click(v, posi);
    }

    /**
     * Contract for a listener that receives a clicked view together with a row position.
     */
    public interface Callback {
        public void click(View v, int position);
    }

    //构造方法传递上下文对象
    public ListViewAdapter(Activity context, List<AddressDataBean.AddressBean> AddressmList) {
        super();
        this.context = context;
        this.AddressmList = AddressmList;
    }

    @Override
    public int getCount() {
        // The row count follows the list, so after a removal and notifyDataSetChanged the list
        // shows one row fewer.
        return AddressmList.size();
    }

    @Override
    public Object getItem(int position) {
        return AddressmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with an address once rows above it
        // are removed.
        return position;
    }

    /**
     * 返回SwipeLayout必须展示的资源id
     *
     * @param position
     * @return
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // This is the same id that fillValues looks up to find the ZSwipeItem, so both must match
        // the item_listview layout.
        return R.id.swipe_item;

    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it; the list adds the row itself.
        return context.getLayoutInflater().inflate(R.layout.item_listview, parent, false);

    }

    @Override
    public void fillValues(final int position, View convertView) {
        //通过convertView拿到控件
        final ZSwipeItem swipeItem = (ZSwipeItem) convertView.findViewById(R.id.swipe_item);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
        TextView address_information_list_item_text_floor_1 = (TextView) convertView.findViewById(R.id.address_information_list_item_text_floor_1);
        TextView address_information_list_item_text_floor_2 = (TextView) convertView.findViewById(R.id.address_information_list_item_text_floor_2);
        TextView address_information_list_item_text_1 = (TextView) convertView.findViewById(R.id.address_information_list_item_text_1);
        TextView address_information_list_item_text_3 = (TextView) convertView.findViewById(R.id.address_information_list_item_text_3);
        TextView address_information_list_item_text_4 = (TextView) convertView.findViewById(R.id.address_information_list_item_text_4);

        // Held in a final local so the delete callback, which runs later, still refers to this
        // bean.
        AddressDataBean.AddressBean address = AddressmList.get(position);
        /**
         * 楼栋和楼层以空格分隔
         */
        if (address.getFloor().contains(" ")) {
            // Example: a floor of "B2 5F" gives building "B2" and floor "5F ", so the second text
            // reads "5F " followed by the room number. Only the first two space-separated parts
            // are used.
            String[] split = address.getFloor().split(" ");
            building = split[0];
            floor = split[1] + " ";
        } else {
            // Without a space the whole value is the building and the floor part is empty, so the
            // second text shows only the room number.
            building = address.getFloor();
            floor = "";
        }
        address_information_list_item_text_floor_1.setText(building);
        address_information_list_item_text_floor_2.setText(floor + address.getRoomNum());

        /**
         * 地址和信息
         */
        address_information_list_item_text_1.setText(address.getBuilding());
        address_information_list_item_text_3.setText(address.getUsername());
        address_information_list_item_text_4.setText(address.getPhoneNum());
        /**
         * 弹出方式
         */
        swipeItem.setShowMode(ShowMode.PullOut);
        /**
         * 拖动方向,居右
         */
        swipeItem.setDragEdge(DragEdge.Right);
        /**
         * 设置滑动监听
         */
        swipeItem.addSwipeListener(new SimpleSwipeListener() {
            /**
             * 打开
             *
             * @param layout
             */
            @Override
            public void onOpen(ZSwipeItem layout) {
                // Every swipe callback only logs the row position; no swipe state changes the
                // data.
                Log.d(TAG, "打开:" + position);
            }

            /**
             * 关闭
             *
             * @param layout
             */
            @Override
            public void onClose(ZSwipeItem layout) {
                Log.d(TAG, "关闭:" + position);
            }

            /**
             * 准备打开
             *
             * @param layout
             */
            @Override
            public void onStartOpen(ZSwipeItem layout) {
                Log.d(TAG, "准备打开:" + position);
            }

            /**
             * 准备关闭
             *
             * @param layout
             */
            @Override
            public void onStartClose(ZSwipeItem layout) {
                Log.d(TAG, "准备关闭:" + position);
            }

            /**
             * 手势释放
             *
             * @param layout
             * @param xvel
             * @param yvel
             */
            @Override
            public void onHandRelease(ZSwipeItem layout, float xvel, float yvel) {
                Log.d(TAG, "手势释放");
            }

            /**
             * 位置更新
             *
             * @param layout
             * @param leftOffset
             * @param topOffset
             */
            @Override
            public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset) {
                Log.d(TAG, "位置更新");
            }
        });

        /**
         * 点击删除按钮执行删除
         */
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is sent as a string. The row is removed only once the server has
                // deleted the address; an error or a refusal leaves it in the list.
                PersonHelper.getInstance().RemoveAddress("" + AddressmList.get(position).getId(), new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        // The response is cast to AddressDataBean, so RemoveAddress must answer
                        // with that bean type.
                        if (((AddressDataBean) response).getResult().equals("0")) {
                            // The address bound to this row is removed, not the item now at its
                            // position. notifyDataSetChanged makes the list rebind, so later rows
                            // get their new positions.
                            AddressmList.remove(address);
                            notifyDataSetChanged();
                        }
                    }

                    // Nothing is shown to the user when the request fails.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });

                // Runs as soon as the request is sent, so the row slides shut before the server
                // answers. If deletion does not succeed, the address stays in its closed row.
                swipeItem.close();
            }
        });
    }
}
