/*
 * Runs the shop's order flows through the UI against the fake server: confirming an order from the
 * cart or a direct buy, with its address and invoice checks, then Alipay and WeChat results, the
 * five order tabs with paging and automatic closing, cancel, receipt, refunds and after-sale. Most
 * tests enter through openOrders (shop, toolbar popup, order list) and then openDetail or tab.
 * Checks read both the screens and the server's tables, found by order number with order. New
 * orders land at index 4 of orders, after the four seeded ones named by the constants. PayTask's
 * test result is static, so the @After method clears it.
 */
package com.welrator.chuangcom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrator.chuangcom.ui.fragment.order.AfterSaleOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.AllOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.PayingOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.SendedOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.SendingOrderFragment;
import com.welrator.chuangcom.ui.shop.ConfrimOrderActivity;
import com.welrator.chuangcom.ui.shop.ShopActivity;
import com.welrator.chuangcom.ui.shop.ShopAdressActivity;
import com.welrator.chuangcom.ui.shop.ShopDetailActivity;
import com.welrator.chuangcom.ui.shop.cart.ShopCartActivity;
import com.welrator.chuangcom.ui.shop.order.AfterSaleDetailActivity;
import com.welrator.chuangcom.ui.shop.order.OrderActivity;
import com.welrator.chuangcom.ui.shop.order.OrderDetailActivity;
import com.welrator.chuangcom.ui.shop.order.RefundMoneyAndShopActivity;
import com.welrator.chuangcom.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm and create an order, pay, the order tabs, cancel, receive, refund, after-sale. */
public class OrderTest extends AppTestBase {

    /** The seeded orders, newest first as the 全部 tab lists them. */
    private static final String UNPAID = "202612150001", PAID = "202612120003", DELIVERED = "202612100004", RECEIVED = "202611200006";

    /**
     * Clears the payment result the Alipay test sets for its second attempt, so later tests again
     * get the default unpaid answer.
     */
    @After
    public void payTaskAnswersUnpaidAgain() {
        PayTask.setTestResult(null);
    }

    @Test
    public void confirmFromCartWithAPickedAddressAndSavedInvoiceCreatesTheOrderAndEmptiesTheCart() {
        ShopActivity shop = ShopTest.openShop();
        click(shop, R.id.img_toolbar_right);
        // The toolbar's right button opens a popup whose entries lead to the cart and the orders.
        ShopTest.tap(popup().getContentView(), R.id.my_cart_ll);
        ShopCartActivity cart = next(shop, ShopCartActivity.class);
        waitUntil("cart", () -> ShopTest.count(cart, R.id.shop_recommend_rv) == 2);
        // Selecting all puts both cart items into the order; their sum 43.90 plus a zero fee gives
        // the same 43.90 to pay.
        click(cart, R.id.is_select_all);
        click(cart, R.id.go_order);
        ConfrimOrderActivity confirm = next(cart, ConfrimOrderActivity.class);
        waitUntil("default address", () -> "李娜".equals(text(confirm, R.id.name_tv)));
        assertEquals("43.90", text(confirm, R.id.shop_price_tv));
        assertEquals("0.00", text(confirm, R.id.trans_fee_tv));
        assertEquals("43.90", text(confirm, R.id.actual_price));

        click(confirm, R.id.adress_info_ll);
        ShopAdressActivity addresses = next(confirm, ShopAdressActivity.class);
        ShopTest.clickItem(addresses, R.id.shop_adress_rv, 1, R.id.item_ll);
        assertTrue(addresses.isFinishing());
        // The picker's result is handed to the confirm screen by hand, which is how the chosen
        // address, 王强, replaces the default 李娜.
        shadowOf(confirm).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("王强", text(confirm, R.id.name_tv));

        click(confirm, R.id.switch_button);
        // With the header field focused, the saved invoices can be picked; picking the first fills
        // its tax number.
        confirm.findViewById(R.id.invoice_header).requestFocus();
        ShopTest.clickItem(confirm, R.id.bill_rv, 0, R.id.item_ll);
        assertEquals("91610000MA6TG0001X", text(confirm, R.id.invoice_taxpayer_num));
        // The merchandise-detail option is expected to become the order's billContent 商品明细 on the
        // server.
        click(confirm, R.id.merchandise_statement_rb);
        click(confirm, R.id.pay);
        WXPayEntryActivity pay = next(confirm, WXPayEntryActivity.class);
        assertEquals("43.90", text(pay, R.id.pay_price));

        // Index 4 is the order just created, after the four seeded ones; status 0 is the value the
        // seeded UNPAID order also holds.
        JsonObject order = server.table("orders").get(4).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("王强", order.getAsJsonObject("receiveAddress").get("receiverName").getAsString());
        assertEquals("商品明细", order.getAsJsonObject("orderInvoice").get("billContent").getAsString());
        assertEquals(2, order.getAsJsonArray("orderItemList").size());
        // Creating the order is expected to have removed both items from the server's cart.
        assertEquals(0, server.table("cartItems").size());

        backTo(cart);
        // Back on the cart, it shows as empty and ordering from it again is refused with a toast.
        waitUntil("emptied cart", () -> "暂无更多商品".equals(text(cart, R.id.no_data_tv)));
        click(cart, R.id.go_order);
        waitForToast("您还没有选择商品哦！");
    }

    @Test
    public void personalInvoiceCarriesNoCompanyTitleOrTaxNumber() {
        ShopDetailActivity detail = ShopTest.penDetail(ShopTest.openShop());
        ConfrimOrderActivity confirm = invoiceForm(detail);
        confirm.findViewById(R.id.invoice_header).requestFocus();
        ShopTest.clickItem(confirm, R.id.bill_rv, 0, R.id.item_ll);
        // The personal option is chosen after a saved company invoice filled the form, yet the
        // stored header and tax number are expected empty.
        click(confirm, R.id.personal_rb);
        click(confirm, R.id.pay);
        next(confirm, WXPayEntryActivity.class);
        JsonObject invoice = server.table("orders").get(4).getAsJsonObject().getAsJsonObject("orderInvoice");
        assertEquals("", invoice.get("billHeader").getAsString());
        assertEquals("", invoice.get("taxPayerId").getAsString());
    }

    @Test
    public void confirmRefusesMissingAddressAndIncompleteInvoice() {
        ShopDetailActivity detail = ShopTest.penDetail(ShopTest.openShop());
        ConfrimOrderActivity confirm = invoiceForm(detail);
        // Each row is header, tax number, phone, email and the toast expected for it; each row
        // fixes the previous row's complaint, so the checks are seen to run in this order, and a
        // seven-digit phone or an email without @ is refused as malformed.
        String[][] steps = {{"", "", "", "", "请添加抬头信息"}, {"示例企业集团", "", "", "", "请填写发票税号"},
                {"示例企业集团", "91610000MA6TG0001X", "", "", "请填写联系人电话"}, {"示例企业集团", "91610000MA6TG0001X", "1380000", "", "请填写正确的手机号"},
                {"示例企业集团", "91610000MA6TG0001X", "13800000002", "", "请填写电子邮箱"}, {"示例企业集团", "91610000MA6TG0001X", "13800000002", "lina", "请填写正确的电子邮箱"}};
        for (String[] step : steps) {
            type(confirm, R.id.invoice_header, step[0]);
            type(confirm, R.id.invoice_taxpayer_num, step[1]);
            type(confirm, R.id.invoice_phone, step[2]);
            type(confirm, R.id.invoice_email, step[3]);
            click(confirm, R.id.pay);
            waitForToast(step[4]);
        }
        confirm.findViewById(R.id.invoice_header).requestFocus();
        // Deleting the only saved invoice removes it on the server and hides the saved-invoice
        // list.
        ShopTest.clickItem(confirm, R.id.bill_rv, 0, R.id.delete_bill_iv);
        waitUntil("invoice deleted", () -> server.table("invoices").size() == 0 && !confirm.findViewById(R.id.bill_rv_rl).isShown());

        // Removing index 1 before index 0 keeps the first address at index 0 when it goes, leaving
        // no addresses at all.
        server.table("receiveAddresses").remove(1);
        server.table("receiveAddresses").remove(0);
        click(detail, R.id.purchase_shop);
        ConfrimOrderActivity noAddress = next(detail, ConfrimOrderActivity.class);
        // The latest dialog closing is taken as the address request having finished.
        waitUntil("addresses asked", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(noAddress, R.id.pay);
        waitForToast("请添加配送地址");
        // Still four orders: the refused confirm created nothing.
        assertEquals(4, server.table("orders").size());
    }

    @Test
    public void alipayAnswersUnpaidSoTheOrderStaysUnpaid() {
        OrderDetailActivity detail = openDetail(openOrders(), UNPAID);
        assertEquals("还需支付¥33.00", text(detail, R.id.order_status_left));
        click(detail, R.id.pay);
        WXPayEntryActivity pay = next(detail, WXPayEntryActivity.class);
        assertEquals("33.00", text(pay, R.id.pay_price));
        click(pay, R.id.pay);
        // With no test result set, the Alipay task answers unpaid and the order keeps status 0.
        waitForToast("支付宝支付失败");
        assertEquals(0, order(UNPAID).get("status").getAsInt());

        // With this result string the screen goes on to the order list and finishes.
        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        click(pay, R.id.pay);
        started(pay, OrderActivity.class);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatResultComesBackThroughThePaymentScreen() {
        OrderDetailActivity detail = openDetail(openOrders(), UNPAID);
        // payByWeChat leaves the payment screen waiting; the result then comes back as a new
        // intent built by fromWeChat.
        WXPayEntryActivity pay = payByWeChat(detail);
        deliver(pay, fromWeChat(pay, BaseResp.ErrCode.ERR_COMM));
        // An error code shows 支付出错 and closes the payment screen, so the second attempt opens a
        // new one.
        waitForToast("支付出错");
        assertTrue(pay.isFinishing());

        WXPayEntryActivity again = payByWeChat(detail);
        deliver(again, fromWeChat(again, BaseResp.ErrCode.ERR_OK));
        waitForToast("支付成功");
        started(again, OrderActivity.class);
        // After a WeChat success the test expects the server order still at status 0, so the
        // screen does not mark it paid itself.
        assertEquals(0, order(UNPAID).get("status").getAsInt());
    }

    @Test
    public void orderTabsListByStatusWithPagingAndRefresh() {
        // Eight copies of the received order bring the total to twelve; i runs 1 to 8, so each
        // number stays twelve digits and each day two.
        for (int i = 1; i <= 8; i++) {
            JsonObject copy = order(RECEIVED).deepCopy();
            copy.addProperty("orderNum", "20251101000" + i);
            copy.addProperty("createTime", "2025-11-0" + i + " 10:00:00");
            // The copy's first item gets its own number too, the order number plus 01.
            copy.getAsJsonArray("orderItemList").get(0).getAsJsonObject().addProperty("orderItemNum", "20251101000" + i + "01");
            server.table("orders").add(copy);
        }
        OrderActivity orders = openOrders();
        View all = tab(orders, 0, AllOrderFragment.class);
        waitUntil("first page", () -> ShopTest.count(all, R.id.rv_order) == 10);
        assertEquals("待付款", ShopTest.text(ShopTest.holder(all, R.id.rv_order, 0), R.id.order_status_tv));
        // Binding row 9 first puts the list at its end before the pull up that loads the second
        // page of two.
        ShopTest.holder(all, R.id.rv_order, 9);
        ShopTest.pull(all.findViewById(R.id.refresh_layout), -300);
        waitUntil("second page", () -> ShopTest.count(all, R.id.rv_order) == 12);
        ShopTest.holder(all, R.id.rv_order, 0);
        // Back at row 0, a pull down refreshes, and the test expects only the first ten rows
        // again.
        ShopTest.pull(all.findViewById(R.id.refresh_layout), 300);
        waitUntil("first page again", () -> ShopTest.count(all, R.id.rv_order) == 10);

        View paying = tab(orders, 1, PayingOrderFragment.class);
        // Each status tab is expected to show just the seeded order of that status, read by total
        // price or, for 售后, by status text.
        waitUntil("待付款", () -> Arrays.asList("33.00").equals(ShopTest.texts(paying, R.id.rv_order, R.id.total_price)));
        View sending = tab(orders, 2, SendingOrderFragment.class);
        waitUntil("待发货", () -> Arrays.asList("69.00").equals(ShopTest.texts(sending, R.id.rv_order, R.id.total_price)));
        View sended = tab(orders, 3, SendedOrderFragment.class);
        waitUntil("待收货", () -> Arrays.asList("58.00").equals(ShopTest.texts(sended, R.id.rv_order, R.id.total_price)));
        View afterSale = tab(orders, 4, AfterSaleOrderFragment.class);
        waitUntil("售后", () -> Arrays.asList("退款中").equals(ShopTest.texts(afterSale, R.id.rv_order, R.id.order_status_tv)));
    }

    @Test
    public void noOrdersShowTheEmptyView() {
        ShopActivity shop = ShopTest.openShop("13800000001");
        click(shop, R.id.img_toolbar_right);
        ShopTest.tap(popup().getContentView(), R.id.my_order_ll);
        OrderActivity orders = next(shop, OrderActivity.class);
        // This account has no orders, so the 全部 tab is expected to show its empty view and text.
        View all = tab(orders, 0, AllOrderFragment.class);
        waitUntil("empty", () -> "暂无订单信息！".equals(ShopTest.text(all, R.id.no_data_tv)) && all.findViewById(R.id.no_data_rl).isShown());
    }

    @Test
    public void allTabClosesUnpaidOrdersAfter24HoursAndReceivesAfter7Days() {
        // One unpaid order 60 s short of 24 hours, one 30 hours old, and one delivered 8 days ago;
        // with the four seeded, that makes seven rows.
        addOrder(UNPAID, "202612140007", "createTime", 24 * 3600 - 60);
        addOrder(UNPAID, "202612130008", "createTime", 30 * 3600);
        addOrder(DELIVERED, "202612010009", "deliveryTime", 8 * 24 * 3600);
        OrderActivity orders = openOrders();
        View all = tab(orders, 0, AllOrderFragment.class);
        waitUntil("orders", () -> ShopTest.count(all, R.id.rv_order) == 7);
        // Each row is bound once; the closing and receiving checked next are expected only after
        // the rows were shown.
        for (int row = 0; row < 7; row++) {
            ShopTest.holder(all, R.id.rv_order, row);
        }
        // The 30-hour order is expected closed (status 5) and the 8-day delivery received (status
        // 3), while the one 60 s short stays unpaid, so 待付款 lists two 33.00 orders.
        waitUntil("late ones closed and received", () -> order("202612130008").get("status").getAsInt() == 5
                && order("202612010009").get("status").getAsInt() == 3);
        View paying = tab(orders, 1, PayingOrderFragment.class);
        waitUntil("待付款", () -> Arrays.asList("33.00", "33.00").equals(ShopTest.texts(paying, R.id.rv_order, R.id.total_price)));
        View sended = tab(orders, 3, SendedOrderFragment.class);
        waitUntil("待收货", () -> Arrays.asList("58.00").equals(ShopTest.texts(sended, R.id.rv_order, R.id.total_price)));

        tab(orders, 1, PayingOrderFragment.class);
        // Advancing the main looper's clock 61 s carries the younger order past 24 hours while 待付款
        // is open, which is expected to close it and drop it from that tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil("closed at 24 h", () -> order("202612140007").get("status").getAsInt() == 5);
        waitUntil("待付款 told", () -> Arrays.asList("33.00").equals(ShopTest.texts(paying, R.id.rv_order, R.id.total_price)));
        // The seeded unpaid order is untouched by any countdown.
        assertEquals(0, order(UNPAID).get("status").getAsInt());
    }

    @Test
    public void leftOrdersCloseNothingWhenTheirCountdownEnds() {
        addOrder(UNPAID, "202612140007", "createTime", 24 * 3600 - 60);
        OrderActivity orders = openOrders();
        View all = tab(orders, 0, AllOrderFragment.class);
        waitUntil("orders", () -> ShopTest.count(all, R.id.rv_order) == 5);
        for (int row = 0; row < 5; row++) {
            ShopTest.holder(all, R.id.rv_order, row);
        }
        // The shadow keeps the controller that built the activity in its private controller field;
        // with it the test pauses, stops and destroys the order screen.
        ActivityController<?> shown = ReflectionHelpers.getField(shadowOf(orders), "controller");
        shown.pause().stop().destroy();
        // With the screen destroyed, the same 61 s pass and settle runs what is pending, yet the
        // order must stay unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        settle();
        assertEquals(0, order("202612140007").get("status").getAsInt());
    }

    @Test
    public void detailCancelsAnUnpaidOrderAndConfirmsReceipt() {
        OrderActivity orders = openOrders();
        OrderDetailActivity unpaid = openDetail(orders, UNPAID);
        assertEquals("待付款", text(unpaid, R.id.order_status_tv));
        click(unpaid, R.id.cancel_order);
        // The confirmation is the latest dialog shown; its confrim button accepts.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消订单？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.confrim).performClick();
        waitUntil("cancelled", unpaid::isFinishing);
        // Cancelling sets status 6, confirming receipt sets status 3, and each closes its detail
        // screen.
        assertEquals(6, order(UNPAID).get("status").getAsInt());

        OrderDetailActivity delivered = openDetail(orders, DELIVERED);
        assertEquals("待收货", text(delivered, R.id.order_status_tv));
        click(delivered, R.id.confrim_receive_shop);
        waitUntil("received", delivered::isFinishing);
        assertEquals(3, order(DELIVERED).get("status").getAsInt());
    }

    @Test
    public void refundOfAPaidItemAndReturnOfADeliveredOne() {
        OrderActivity orders = openOrders();
        OrderDetailActivity paid = openDetail(orders, PAID);
        ShopTest.clickItem(paid, R.id.shop_rv, 0, R.id.apply_after_sale);
        RefundMoneyAndShopActivity refund = next(paid, RefundMoneyAndShopActivity.class);
        assertEquals("退款", text(refund, R.id.tv_toolbar_title));
        // The form for the paid order's first item shows the title 退款, the item's 69.00 and the
        // order number.
        assertEquals("69.00", text(refund, R.id.refund_money));
        assertEquals(PAID, text(refund, R.id.order_bill));
        click(refund, R.id.submit);
        // An empty reason is refused with a toast.
        waitForToast("请填写退款原因");
        type(refund, R.id.refund_reason, "不想要了");
        click(refund, R.id.submit);
        waitUntil("applied", refund::isFinishing);
        // The form's result code is handed to the detail by hand, and the detail is expected to
        // finish on it.
        shadowOf(paid).receiveResult(refund.getIntent(), shadowOf(refund).getResultCode(), null);
        assertTrue(paid.isFinishing());
        // Index 1 is the new request, after the seeded one at index 0 that the after-sale test
        // cancels; the item is expected at status 1.
        JsonObject apply = server.table("orderReturns").get(1).getAsJsonObject();
        assertEquals("不想要了", apply.get("reason").getAsString());
        assertEquals(1, apply.get("returnType").getAsInt());
        assertEquals(1, order(PAID).getAsJsonArray("orderItemList").get(0).getAsJsonObject().get("status").getAsInt());

        OrderDetailActivity delivered = openDetail(orders, DELIVERED);
        ShopTest.clickItem(delivered, R.id.shop_rv, 0, R.id.apply_after_sale);
        RefundMoneyAndShopActivity ret = next(delivered, RefundMoneyAndShopActivity.class);
        // An item of the delivered order gets the return-and-refund form instead, with its 50.00.
        assertEquals("退款退货", text(ret, R.id.tv_toolbar_title));
        assertEquals("50.00", text(ret, R.id.refund_money));
    }

    @Test
    public void afterSaleRequestIsShownAndCancelled() {
        OrderActivity orders = openOrders();
        View afterSale = tab(orders, 4, AfterSaleOrderFragment.class);
        // The after-sale tab is expected to list the seeded request, refunding 39.00.
        waitUntil("售后", () -> Collections.singletonList("39.00").equals(ShopTest.texts(afterSale, R.id.rv_order, R.id.refund_money)));
        ShopTest.clickItem(afterSale, R.id.rv_order, 0, R.id.after_sale_detail);
        AfterSaleDetailActivity detail = next(orders, AfterSaleDetailActivity.class);
        assertEquals("退款中", text(detail, R.id.order_status_tv));
        assertEquals("退款退货", text(detail, R.id.refund_type));
        assertEquals("屏幕显示不全", text(detail, R.id.refund_reason));
        click(detail, R.id.cancel_refend);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消退款？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.confrim).performClick();
        waitUntil("cancelled", detail::isFinishing);
        // Cancelling sets the request to status 3 and puts the received order's item back to
        // status 0.
        assertEquals(3, server.table("orderReturns").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, order(RECEIVED).getAsJsonArray("orderItemList").get(0).getAsJsonObject().get("status").getAsInt());
    }

    // ---- the way in ----

    private static OrderActivity openOrders() {
        ShopActivity shop = ShopTest.openShop();
        click(shop, R.id.img_toolbar_right);
        ShopTest.tap(popup().getContentView(), R.id.my_order_ll);
        return next(shop, OrderActivity.class);
    }

    /** Buys the product at once and switches its invoice on, once the default address shows. */
    private static ConfrimOrderActivity invoiceForm(ShopDetailActivity detail) {
        // The invoice switch is flipped only once the default address has loaded, so later steps
        // start from a filled address.
        click(detail, R.id.purchase_shop);
        ConfrimOrderActivity confirm = next(detail, ConfrimOrderActivity.class);
        waitUntil("default address", () -> "李娜".equals(text(confirm, R.id.name_tv)));
        click(confirm, R.id.switch_button);
        return confirm;
    }

    /** Opens the detail of a seeded order from the 全部 tab (newest first). */
    private static OrderDetailActivity openDetail(OrderActivity orders, String orderNum) {
        View all = tab(orders, 0, AllOrderFragment.class);
        // The count of 4 holds only while the seeded orders are alone; the row index follows their
        // newest-first order, UNPAID at 0.
        waitUntil("orders", () -> ShopTest.count(all, R.id.rv_order) == 4);
        ShopTest.clickItem(all, R.id.rv_order, Arrays.asList(UNPAID, PAID, DELIVERED, RECEIVED).indexOf(orderNum), R.id.item_ll);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The detail must show the requested number, which catches a wrong row.
        assertEquals(orderNum, text(detail, R.id.order_bill));
        return detail;
    }

    /** Adds a copy of a seeded order under a new number, with one of its times the given seconds ago. */
    private static void addOrder(String like, String orderNum, String time, long secondsAgo) {
        // deepCopy leaves the seeded order unchanged; only the copy gets the new number and time.
        JsonObject copy = order(like).deepCopy();
        copy.addProperty("orderNum", orderNum);
        // The time uses the default zone in the yyyy-MM-dd HH:mm:ss style; for 24 * 3600 - 60 it
        // lies 23 h 59 min back. secondsAgo * 1000 is long arithmetic, so eight days cannot
        // overflow.
        copy.addProperty(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - secondsAgo * 1000)));
        // Only the first item is renumbered and pointed at the new order.
        JsonObject item = copy.getAsJsonArray("orderItemList").get(0).getAsJsonObject();
        item.addProperty("orderItemNum", orderNum + "01");
        item.addProperty("orderNum", orderNum);
        server.table("orders").add(copy);
    }

    /** Selects a tab and returns the page it shows. */
    private static View tab(OrderActivity orders, int index, Class<? extends Fragment> page) {
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Idling the main looper lets the tab change attach and lay out the page's fragment before
        // it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // The first attached fragment of the page's class wins; none gives an AssertionError
        // naming the class.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static WXPayEntryActivity payByWeChat(OrderDetailActivity detail) {
        click(detail, R.id.pay);
        WXPayEntryActivity pay = next(detail, WXPayEntryActivity.class);
        // The second payment type is picked, the one this test pays through WeChat.
        ShopTest.clickItem(pay, R.id.rv_pay_type, 1, R.id.item_ll);
        click(pay, R.id.pay);
        // Once the latest dialog closes, the screen waits for WeChat's result.
        waitUntil("weChatPay answered", () -> !ShadowDialog.getLatestDialog().isShowing());
        return pay;
    }

    /** The intent with which WeChat hands a payment result back to the app. */
    private static Intent fromWeChat(Activity pay, int errCode) {
        // The response carries the error code and a prepay id built from the unpaid order number.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx" + UNPAID;
        Bundle bundle = new Bundle();
        // The SDK writes the response into the bundle; the token entries mark it as a WeChat
        // message.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_PLATFORMID_KEY, ConstantsAPI.Token.WX_TOKEN_PLATFORMID_VALUE);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pay.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // The sending context reports WeChat's package name, so the message appears to come from
        // WeChat.
        Context weChat = new ContextWrapper(pay.getApplicationContext()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        // send must succeed; the intent it started for the payment screen is returned for deliver.
        assertTrue(MMessageActV2.send(weChat, args));
        return started(pay, WXPayEntryActivity.class);
    }

    private static JsonObject order(String orderNum) {
        // A linear search over the live table: the object returned is the stored one, so later
        // reads see server changes, and an unknown number fails the test.
        for (JsonElement e : server.table("orders")) {
            if (e.getAsJsonObject().get("orderNum").getAsString().equals(orderNum)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNum);
    }
}
