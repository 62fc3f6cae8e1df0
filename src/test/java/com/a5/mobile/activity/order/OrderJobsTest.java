package com.a5.mobile.activity.order;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.fragment.order.OrderListFrament;
import com.a5.mobile.fragment.order.OrderTabFragment;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders' screen job from the orderList route: the list shows the orders of the asked state.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gateway = Gateway.startForApp(app);
        synchronized (gateway) {
            PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
            Map<String, Object> address = new HashMap<>();
            address.put("consignee", "Li Lei");
            address.put("mobile", "13800000001");
            address.put("address", "1 Market Street");
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
        }
    }

    @Test
    public void theOrderListShowsTheOrdersOfTheAskedState() {
        String unpaid = submit("g1001", "s1001", 1);
        String paid = submit("g1003", "s1003", 2);
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), paid);
        }
        ProtocolHandleHelper.getInstance().handleUrl(RuntimeEnvironment.getApplication(), "a5app-protocol://orderList?orderType=treat_payment");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderTabActivity activity = Robolectric.buildActivity(OrderTabActivity.class, intent).setup().get();
        final List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            for (OrderListFrament list : lists(activity)) {
                if (list.getUserVisibleHint() && list.getView() != null) {
                    RecyclerView rv = list.baseListRefreshRv;
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 1080, 4000);
                    collect(rv, texts);
                }
            }
            return String.join(" ", texts).contains(unpaid);
        });
        assertFalse(String.join(" ", texts).contains(paid));
    }

    private static List<OrderListFrament> lists(OrderTabActivity activity) {
        List<OrderListFrament> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTabFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof OrderListFrament) {
                        found.add((OrderListFrament) child);
                    }
                }
            }
        }
        return found;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String submit(String itemUid, String skuUid, int number) {
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid(itemUid);
        item.setSku_uid(skuUid);
        item.setNumber(number);
        Consignee consignee = new Consignee();
        consignee.setConsignee_uid("cu1");
        consignee.setConsignee("Li Lei");
        consignee.setMobile("13800000001");
        OrderBean order = new OrderBean();
        order.setOrder_item_list(new ArrayList<>(Collections.singletonList(item)));
        order.setConsignee(consignee);
        final AddOrderResponse[] added = new AddOrderResponse[1];
        SettlementCenter.addOrder(order, new HttpEngine.CallBack<AddOrderResponse>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, AddOrderResponse data) {
                added[0] = data;
            }

            @Override
            public void onError(String tag, BaseBean bean) {
                throw new AssertionError(bean.getMsg());
            }

            @Override
            public void onException(String tag, Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> added[0] != null);
        return added[0].getOrder_sn();
    }

    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("condition not met in time", condition.call());
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
