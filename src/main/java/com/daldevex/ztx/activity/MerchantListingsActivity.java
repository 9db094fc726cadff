/*
 * Shows one shop's goods as a two-pane menu: a left list of categories and a right list of grouped
 * goods, with a cart bar below. initData fills the shop header from the intent extras and requests
 * the goods list. Its success callback turns the response into category objects and calls
 * initAdapter, which wires both adapters and sets the pinned header through initHeadView.
 * Scrolling the right list moves and relabels that header and highlights the matching left item.
 * Tapping a left item scrolls the right list and sets leftClickType, so the next scroll update
 * adopts the new category. Adding or removing goods through the ShopCartImp callbacks, or closing
 * the cart dialog, refreshes the total in the cart bar.
 */
package com.daldevex.ztx.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.R;
import com.daldevex.ztx.adapter.LeftMenuAdapter;
import com.daldevex.ztx.adapter.PopupDishAdapter;
import com.daldevex.ztx.adapter.RightDishAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.ListGoodsBean;
import com.daldevex.ztx.data.GoodSet;
import com.daldevex.ztx.data.ShopCart;
import com.daldevex.ztx.data.TradeNameCollectionData;
import com.daldevex.ztx.imp.ShopCartImp;
import com.daldevex.ztx.request.ShopRequestHelper;
import com.daldevex.ztx.util.CacheActivity;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.FakeAddImageView;
import com.daldevex.ztx.wiget.PointFTypeEvaluator;
import com.daldevex.ztx.wiget.ShopCartDialog;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class MerchantListingsActivity extends BaseActivity implements LeftMenuAdapter.onItemSelectedListener, ShopCartImp, ShopCartDialog.ShopCartDialogImp {

    private static final String TAG = "MerchantListingsActivity";
    @InjectView(R.id.main_layout)
    RelativeLayout mainLayout;
    @InjectView(R.id.left_menu)
    RecyclerView leftMenu;
    @InjectView(R.id.right_menu)
    RecyclerView rightMenu;

    /**
     * 右侧每个分组的头部
     */
    @InjectView(R.id.right_menu_tv)
    TextView headerView;
    @InjectView(R.id.right_menu_item)
    LinearLayout headerLayout;
    @InjectView(R.id.shopping_cart_1)
    ImageView shoppingCartView;
    @InjectView(R.id.shopping_cart_total_tv)
    TextView totalPriceTextView;
    @InjectView(R.id.shopping_cart_total_num)
    TextView totalPriceNumTextView;

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;

    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    @InjectView(R.id.shopping_cart_linearlayout_tv)
    TextView shopping_cart_linearlayout_tv;

    @InjectView(R.id.merchant_pictures_im)
    ImageView merchant_pictures_im;
    @InjectView(R.id.merchant_name_text)
    TextView merchant_name_text;
    @InjectView(R.id.business_activities_text)
    TextView business_activities_text;


    /**
     * Scratch list reused by initData for one category's goods. A new list is created per category
     * so each TradeNameCollectionData keeps its own.
     */
    private ArrayList<GoodSet> TradeNameCollectionDataGoodSet;
    private GoodSet goodSet;
    /**
     * Category currently named in the pinned header. initData also uses it as a temporary while
     * building categories, and the scroll listener compares against it by type name.
     */
    private TradeNameCollectionData tradeNameCollectionData;
    private List<TradeNameCollectionData> tradeNameCollectionDataList;
    /**
     * Set by onLeftItemSelected and cleared once the scroll listener has snapped the header to the
     * category scrolled to. While it is set, a jump from the left menu skips the follow-the-item
     * header movement.
     */
    private boolean leftClickType = false;
    private LeftMenuAdapter leftAdapter;
    private RightDishAdapter rightAdapter;
    private ListGoodsBean listGoodsBean;
    private ArrayList<GoodSet> dishList;
    /**
     * Created empty in initData and handed to the right adapter and the cart dialog; the totals
     * shown here are read back from it.
     */
    private ShopCart shopCart;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_listings_activity);
        // Must follow setContentView, because the injector looks views up in the inflated layout.
        // It must also precede initData, which writes to injected text and image views.
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        // The contains check keeps the activity from being listed twice.
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        initData();
        initView();
    }

    private void initAdapter() {
        // Adapters are created only when the response produced categories; initData calls this
        // only for a non-empty goods list.
        if (tradeNameCollectionDataList.size() != 0) {
            leftAdapter = new LeftMenuAdapter(this, tradeNameCollectionDataList);
            // Receives the same shopCart instance that showTotalPrice and the cart dialog read.
            rightAdapter = new RightDishAdapter(this, (ArrayList<TradeNameCollectionData>) tradeNameCollectionDataList, shopCart);
            rightMenu.setAdapter(rightAdapter);
            leftMenu.setAdapter(leftAdapter);
            leftAdapter.addItemSelectedListener(this);
            rightAdapter.setShopCartImp(this);
        } else {
            Toast.makeText(this, "111111111111", Toast.LENGTH_SHORT).show();
        }

        rightAdapter.setOnItemClickListener(new RightDishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // initHeadView reads from the right adapter, so it must run after rightAdapter is
        // assigned.
        initHeadView();
    }

    private void showCart() {
        // The dialog opens only when getShoppingAccount reports more than zero.
        boolean flag = shopCart != null & shopCart.getShoppingAccount() > 0;
        if (flag) {
            ShopCartDialog dialog = new ShopCartDialog(MerchantListingsActivity.this, shopCart, R.style.cartdialog);
            Window window = dialog.getWindow();
            // Registering this activity lets the dialog call back dialogDismiss, which refreshes
            // the total and the right list.
            dialog.setShopCartDialogImp(this);
            dialog.show();

            // Width is set to MATCH_PARENT after show(), so the dialog spans the window's full
            // width instead of its default size.
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(p);
        }
    }

    /**
     * 处理头部显示
     */
    private void showHeadView() {
        //将headView恢复到初始位置
        headerLayout.setTranslationY(0);
        //找到RecyclerView下，headerView所在坐标的View，也就是第一个可见的View
        View underView = rightMenu.findChildViewUnder(headerView.getX(), 0);

        // Needs a child at the header's top edge whose content description holds the item position
        // as a decimal integer; parseInt throws otherwise. When no child is there, nothing
        // changes.
        if (underView != null && underView.getContentDescription() != null) {
            //获得第一个可见的item的位置
            int position = Integer.parseInt(underView.getContentDescription().toString());
            //有了position就可以找到对应的相应的分组数据列表
            tradeNameCollectionData = rightAdapter.getMenuOfMenuByPosition(position + 1);
            headerView.setText(tradeNameCollectionData.getTypeName());

            // The left item is matched by reference, not by name, so it is found only when
            // rightAdapter returns the same objects held in tradeNameCollectionDataList. The
            // method returns at the first match.
            for (int i = 0; i < tradeNameCollectionDataList.size(); i++) {
                if (tradeNameCollectionDataList.get(i) == tradeNameCollectionData) {
                    leftAdapter.setSelectedNum(i);
                    return;
                }
            }
        }
    }

    private void initView() {

        // The back image and title are title-bar views that this screen makes visible; tapping the
        // image closes the activity.
        app_text_key.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        multifunctional_title.setText("点 餐");
        app_text_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Both lists need a LinearLayoutManager before they can lay out. onLeftItemSelected later
        // casts rightMenu's manager to this type.
        leftMenu.setLayoutManager(new LinearLayoutManager(this));
        rightMenu.setLayoutManager(new LinearLayoutManager(this));
        rightMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the bottom the header is not slid; showHeadView resets it and relabels it
                // from the child at the top.
                if (!recyclerView.canScrollVertically(1)) {//判断列表是否滚动到底部
                    showHeadView();
                } else {
                    View underView;
                    //找到RecyclerView下，headerView所在坐标的View，也就是第一个可见的View
                    if (dy > 0) {
                        // Scrolling up probes one pixel below the header's bottom edge, which
                        // catches the next group's item as it reaches the pinned header. Scrolling
                        // down probes the list's top edge.
                        underView = rightMenu.findChildViewUnder(headerLayout.getX(), headerLayout.getMeasuredHeight() + 1);
                    } else {
                        underView = rightMenu.findChildViewUnder(headerLayout.getX(), 0);
                    }

                    // Same content-description position lookup as showHeadView; without a parsable
                    // description this scroll step is ignored.
                    if (underView != null && underView.getContentDescription() != null) {
                        //获得第一个可见的item的位置
                        int position = Integer.parseInt(underView.getContentDescription().toString());
                        //有了position就可以找到对应的相应的分组数据列表
                        TradeNameCollectionData menu = rightAdapter.getMenuOfMenuByPosition(position);

                        //点击左侧菜单后，leftClickType保证头部直接更新为滚动到的分类
                        if (leftClickType || !menu.getTypeName().equals(tradeNameCollectionData.getTypeName())) {
                            //界面向上滚动，dy>0,当 0 <= y <= -1 * headerLayout.getMeasuredHeight() * 4 / 5时，让headerLayout跟随underView移动
                            if (dy > 0 && headerLayout.getTranslationY() <= 1 && headerLayout.getTranslationY() >= -1 * headerLayout.getMeasuredHeight() * 4 / 5 && !leftClickType) {
                                // The header slides with the incoming group. For an item top at 30
                                // px and a header height of 60 px, dealtY is 30 − 60 = −30,
                                // pushing the header half out of view. For that height this branch
                                // holds only while the translation stays between 1 and −48, four
                                // fifths of the height.
                                int dealtY = underView.getTop() - headerLayout.getMeasuredHeight();
                                headerLayout.setTranslationY(dealtY);
                                //界面向下滚动，dy<0,当 y <= 0时，让headerLayout跟随underView移动
                            } else if (dy < 0 && headerLayout.getTranslationY() <= 0 && !leftClickType) {
                                // Scrolling down relabels the header at once and places it at that
                                // item's bottom edge minus the header height. For a bottom of 40
                                // and a height of 60, the header sits 20 px above its rest
                                // position.
                                headerView.setText(menu.getTypeName());
                                int dealtY = underView.getBottom() - headerLayout.getMeasuredHeight();
                                headerLayout.setTranslationY(dealtY);
                            } else {
                                // Otherwise the header snaps back to its rest position and the
                                // scrolled-to category becomes current. This branch is always
                                // taken while leftClickType is set.
                                headerLayout.setTranslationY(0);
                                tradeNameCollectionData = menu;
                                headerView.setText(tradeNameCollectionData.getTypeName());
                                // Highlights the left item holding the same object; the loop stops
                                // at the first match.
                                for (int i = 0; i < tradeNameCollectionDataList.size(); i++) {
                                    if (tradeNameCollectionDataList.get(i) == tradeNameCollectionData) {
                                        leftAdapter.setSelectedNum(i);
                                        leftMenu.setSelected(true);
                                        break;
                                    }
                                }
                                // Clearing the flag here returns later scrolls to the
                                // sliding-header behaviour.
                                if (leftClickType) {
                                    leftClickType = false;
                                }
                            }
                        }
                    }
                }
            }
        });
        // Tapping the cart icon goes through showCart, so nothing opens while the cart is empty.
        shoppingCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCart();
            }
        });

    }

    private void initData() {

        // A fresh cart for each activity instance. It starts empty and is later handed to the
        // adapters and the dialog.
        shopCart = new ShopCart();

        Intent intent = getIntent();
        // The extras shopId, shopname, shopdesc and shopim fill the shop header and pick whose
        // goods are requested; a missing extra arrives as null.
        final String shopId = intent.getStringExtra("shopId");
        merchant_name_text.setText(intent.getStringExtra("shopname"));
        business_activities_text.setText(intent.getStringExtra("shopdesc"));
        MyApplication.getHttpLoader().display(merchant_pictures_im, intent.getStringExtra("shopim"));

        // The callback below builds the data model. An error response shows nothing and sets no
        // adapters.
        ShopRequestHelper.getInstance().ShopgoodList(shopId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                listGoodsBean = (ListGoodsBean) response;
                // Only a result of "0" is handled; any other result leaves the screen without
                // adapters.
                if (listGoodsBean.getResult().toString().equals("0")) {
                    if (listGoodsBean.getGood().size() != 0) {
                        tradeNameCollectionDataList = new ArrayList<>();
                        for (int i = 0; i < listGoodsBean.getGood().size(); i++) {
                            // Each category gets a new goods list, filled with GoodSet copies of
                            // every good in that response category. The list is then wrapped
                            // together with the category's id, shop id and type name.
                            TradeNameCollectionDataGoodSet = new ArrayList<GoodSet>();
                            for (int j = 0; j < listGoodsBean.getGood().get(i).getGoodSet().size(); j++) {
                                goodSet = new GoodSet(listGoodsBean.getGood().get(i).getGoodSet().get(j).getId(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getShopId(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getCreateDate(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getGoodName(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getTypeId(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getGoodPrice(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getGoodImg(),
                                        listGoodsBean.getGood().get(i).getGoodSet().get(j).getGoodDesc(), 127);
                                TradeNameCollectionDataGoodSet.add(goodSet);
                            }
                            tradeNameCollectionData = new TradeNameCollectionData(listGoodsBean.getGood().get(i).getId(),
                                    listGoodsBean.getGood().get(i).getShopId(),
                                    listGoodsBean.getGood().get(i).getTypeName(),
                                    TradeNameCollectionDataGoodSet);

                            // Categories keep the response order, which the left list shows and
                            // onLeftItemSelected counts through.
                            tradeNameCollectionDataList.add(tradeNameCollectionData);
                        }
                        // The adapters are built only after every category has been collected.
                        initAdapter();

                    } else {
                        // An empty goods list shows a toast and builds no adapters.
                        Toast.makeText(MerchantListingsActivity.this, "该商店没有商品", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }

    /*
    * 初始化右侧每个分类的头部
    * */
    private void initHeadView() {
        // The header starts with the category at adapter position 0 and its content description
        // set to "0".
        tradeNameCollectionData = rightAdapter.getMenuOfMenuByPosition(0);
        headerLayout.setContentDescription(0 + "");
        headerView.setText(tradeNameCollectionData.getTypeName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called for a good added to the cart. It flies a copy of the add button from the tapped view
     * to the cart icon and bounces the icon. The total is updated right away rather than after the
     * animation.
     */
    @Override
    public void add(View view, int position) {
        int[] addImageLocation = new int[2];
        int[] shopCartLocation = new int[2];
        int[] rightRecyCleLocation = new int[2];

        view.getLocationInWindow(addImageLocation);
        shoppingCartView.getLocationInWindow(shopCartLocation);
        rightMenu.getLocationInWindow(rightRecyCleLocation);
        //由于view是在Recyclerview下的，滚动的时候recyclerview也就是在滚动的，在屏幕中的位置是变化的，所以需要找到相对父布局不变的location
        //由于动画效果是在主布局中实现的，所以定位相当于主布局左上角为（0，0）来实现
        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();
        // Y values are offsets from the right list's top in window coordinates, while x values
        // stay in window coordinates. Example: an add button at (600, 900), a cart at (40, 1700)
        // and a list top at 300 give start (600, 600), end (40, 1400) and control point (40, 600).
        startP.x = addImageLocation[0];
        startP.y = addImageLocation[1] - rightRecyCleLocation[1];
        endP.x = shopCartLocation[0];
        endP.y = shopCartLocation[1] - rightRecyCleLocation[1];
        //贝塞尔曲线的控制点，让view从起点横向移动后落入购物车
        controlP.x = endP.x;
        controlP.y = startP.y;

        // Each tap adds its own temporary view to mainLayout, sized to the dish circle dimension,
        // so overlapping taps animate independently.
        final FakeAddImageView imageView = new FakeAddImageView(this);
        mainLayout.addView(imageView);
        imageView.setImageResource(R.drawable.btn_add);
        imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.setVisibility(View.VISIBLE);

        // Animates the view's mPointF property from startP to endP, with PointFTypeEvaluator given
        // the control point that shapes the path.
        ObjectAnimator anim = ObjectAnimator.ofObject(imageView, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps the temporary views from piling up in
                // mainLayout.
                imageView.setVisibility(View.GONE);
                MerchantListingsActivity.this.mainLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //小球到达购物车后，购物车图标缩放
        ObjectAnimator objectAnimator = new ObjectAnimator();
        ObjectAnimator addScaleAnimatorX = objectAnimator.ofFloat(shoppingCartView, "scaleX", 0.6f, 1f);
        ObjectAnimator addObjectAnimator = new ObjectAnimator();
        ObjectAnimator addScaleAnimatorY = addObjectAnimator.ofFloat(shoppingCartView, "scaleY", 0.6f, 1f);
        addScaleAnimatorX.setInterpolator(new AccelerateInterpolator());
        addScaleAnimatorY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        // The flight runs first, then both scale animations together. setDuration on the set gives
        // every child 500 ms, the flight included, so the whole effect lasts about a second.
        set.play(addScaleAnimatorX).with(addScaleAnimatorY).after(anim);
        set.setDuration(500);
        set.start();

        showTotalPrice();

    }

    @Override
    public void remove(View view, int position) {
        // Removal has no animation; only the totals are refreshed.
        showTotalPrice();
    }

    private void showTotalPrice() {
        // The cart bar shows price and count only for a positive total. At zero the labels are
        // hidden and the bar loses its gold background.
        if (shopCart != null && shopCart.getShoppingTotalPrice() > 0) {
            totalPriceTextView.setVisibility(View.VISIBLE);
            totalPriceTextView.setText("￥ " + shopCart.getShoppingTotalPrice());
            totalPriceNumTextView.setVisibility(View.VISIBLE);
            totalPriceNumTextView.setText(shopCart.getShoppingAccount() + "");

            shopping_cart_linearlayout_tv.setBackgroundResource(R.color.gold);
            // A new listener replaces the old one on each refresh. It rechecks the total at tap
            // time, since the cart may have been emptied after the listener was set.
            shopping_cart_linearlayout_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopCart != null && shopCart.getShoppingTotalPrice() > 0) {
                        Intent intent = new Intent(MerchantListingsActivity.this, CommoditySettlementActivity.class);
                        // Stores the total as a string under commodity_price before opening
                        // CommoditySettlementActivity; the shopCart object itself is not put in
                        // the intent.
                        PreferencesUtil.commitString("commodity_price", shopCart.getShoppingTotalPrice() + "");
                        PopupDishAdapter popupDishAdapter = new PopupDishAdapter(MerchantListingsActivity.this, shopCart);
                        MerchantListingsActivity.this.startActivity(intent);

                    }
                }
            });
        } else {
            // A fully transparent colour clears the gold background.
            shopping_cart_linearlayout_tv.setBackgroundColor(Color.TRANSPARENT);
            totalPriceTextView.setVisibility(View.GONE);
            totalPriceNumTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dialogDismiss() {
        showTotalPrice();

        // Redraws the right list because counts may have changed in the cart dialog.
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftItemSelected(int postion, TradeNameCollectionData tradeNameCollectionData) {
        // A category's right-list position is the number of goods before it plus one header row
        // per earlier category. With groups of 3 and 5 goods, selecting position 2 gives (3 + 1) +
        // (5 + 1) = 10.
        int sum = 0;
        //统计从第一组到本组之前的数据量
        for (int i = 0; i < postion; i++) {
            sum += tradeNameCollectionDataList.get(i).getGoodSet().size() + 1;//每组商品数加上该组的头部
        }
        ((LinearLayoutManager) rightMenu.getLayoutManager()).scrollToPositionWithOffset(sum, 0);
        // Makes the next scroll callback snap the header to the new category instead of sliding
        // it.
        leftClickType = true;
    }
}
