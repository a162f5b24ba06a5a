/*
 * Robolectric tests that drive the shop screens by tapping and typing, then check both what the
 * screens show and what the fake server's JSON tables hold afterwards. Each test enters through
 * openShop, which signs in, opens the office tab and taps the shop tile; openCart and
 * openAddresses continue from there through the toolbar menu popup. The list helpers read
 * RecyclerView rows by adapter position and return null while a row has no bound holder, so
 * waitUntil predicates built on them stay false until layout catches up. The tap helpers idle the
 * main looper afterwards, so work posted by a click has run before the next assertion.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrator.chuangcom.model.createorder.Order;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.shop.ConfrimOrderActivity;
import com.welrator.chuangcom.ui.shop.LocationReceiveAdressActivity;
import com.welrator.chuangcom.ui.shop.SaveAdressActivity;
import com.welrator.chuangcom.ui.shop.ShopActivity;
import com.welrator.chuangcom.ui.shop.ShopAdressActivity;
import com.welrator.chuangcom.ui.shop.ShopClassActivity;
import com.welrator.chuangcom.ui.shop.ShopDetailActivity;
import com.welrator.chuangcom.ui.shop.ShopSearchActivity;
import com.welrator.chuangcom.ui.shop.cart.ShopCartActivity;
import com.welrator.chuangcom.ui.shop.order.OrderActivity;
import com.welrator.chuangcom.wxapi.WXPayEntryActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop from the office tile: browse, search, detail, cart, delivery addresses. */
public class ShopTest extends AppTestBase {

    @Test
    public void shopHomeShowsCategoriesRecommendedProductsAndCartBadge() {
        ShopActivity shop = openShop();
        // The names must match this list in order; equals against a null texts result is false, so
        // the wait keeps polling until every row is bound.
        waitUntil("categories", () -> Arrays.asList("办公文具", "生活日用", "零食饮料").equals(texts(shop, R.id.shop_class_rv, R.id.textview)));
        waitUntil("recommended", () -> Arrays.asList("中性笔", "A4复印纸", "抽纸", "保温杯", "矿泉水").equals(texts(shop, R.id.shop_recommend_rv, R.id.title_tv)));
        // The badge counts cart lines: the default user starts with two, and the quick-add test
        // sees it rise to 3 after one new line.
        waitUntil("cart badge", () -> "2".equals(text(shop, R.id.right_cart_num)));
        // The banner's first child is its ViewPager, whose adapter must report exactly one page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) ((Banner) shop.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());

        // The third category is dropped on the server, then the list is pulled down (dy 300); the
        // wait checks that the reload shows the two remaining names.
        server.table("categories").remove(2);
        pull(shop.findViewById(R.id.refresh_shop_class), 300);
        waitUntil("refreshed categories", () -> Arrays.asList("办公文具", "生活日用").equals(texts(shop, R.id.shop_class_rv, R.id.textview)));
    }

    @Test
    public void categoryPagesAndSearchLeadToTheProduct() {
        ShopActivity shop = openShop();
        clickItem(shop, R.id.shop_class_rv, 0, R.id.item_ll);
        ShopClassActivity category = next(shop, ShopClassActivity.class);
        assertEquals("办公文具", text(category, R.id.tv_toolbar_title));
        // The first page holds 10 products. Scrolling to row 9 and waiting until the grid cannot
        // scroll further down puts it at its end, where an upward drag (dy -300) loads the next
        // page: one more product, 11 in all.
        waitUntil("first page", () -> count(category, R.id.shop_recommend_rv) == 10);
        RecyclerView grid = category.findViewById(R.id.shop_recommend_rv);
        grid.scrollToPosition(9);
        waitUntil("scrolled", () -> !grid.canScrollVertically(1));
        pull(category.findViewById(R.id.refresh_shop_class), -300);
        waitUntil("second page", () -> count(category, R.id.shop_recommend_rv) == 11);

        click(category, R.id.img_toolbar_right);
        ShopSearchActivity inCategory = next(category, ShopSearchActivity.class);
        // An empty search is refused with a toast. The cup term finds nothing inside this
        // category, while the same term searched from the shop home below finds the cup across all
        // categories.
        click(inCategory, R.id.search_tv);
        waitForToast("请输入商品名称");
        type(inCategory, R.id.search_et, "杯");
        click(inCategory, R.id.search_tv);
        waitUntil("nothing found", () -> "没有找到相关商品！".equals(text(inCategory, R.id.no_data_tv)));

        click(shop, R.id.search_ll);
        ShopSearchActivity search = next(shop, ShopSearchActivity.class);
        type(search, R.id.search_et, "杯");
        click(search, R.id.search_tv);
        waitUntil("found in all categories", () -> Arrays.asList("保温杯").equals(texts(search, R.id.shop_recommend_rv, R.id.title_tv)));
        clickItem(search, R.id.shop_recommend_rv, 0, R.id.item_ll);
        ShopDetailActivity detail = next(search, ShopDetailActivity.class);
        waitUntil("detail", () -> "保温杯".equals(text(detail, R.id.title)));
    }

    @Test
    public void quickAddPutsTheChosenQuantityInTheCart() {
        ShopActivity shop = openShop();
        waitUntil("recommended", () -> count(shop, R.id.shop_recommend_rv) == 5);
        // The add button of the second recommended product opens a quantity popup, not a new
        // screen.
        clickItem(shop, R.id.shop_recommend_rv, 1, R.id.add_shop_car);
        View dialog = popup().getContentView();
        // The popup starts at the minimum quantity 2 and shows 2 × 25.00 = 50.00, so the unit
        // price is 25.00; a minus tap at 2 is refused.
        assertEquals("2", text(dialog, R.id.current_num_tv));
        assertEquals("50.00", text(dialog, R.id.total_price_tv));
        tap(dialog, R.id.sub_num_tv);
        waitForToast("不能少于商品最少购买数量哦！");
        ((TextView) dialog.findViewById(R.id.current_num_tv)).setText("30");
        // The popup reacts to the text change itself: 30 is over the limit of 20, so it toasts and
        // resets the field to 20.
        waitForToast("最多只能购买20件哦！");
        assertEquals("20", text(dialog, R.id.current_num_tv));
        ((TextView) dialog.findViewById(R.id.current_num_tv)).setText("3");
        // 3 × 25.00 = 75.00; the total follows the edited text without a button tap.
        assertEquals("75.00", text(dialog, R.id.total_price_tv));
        tap(dialog, R.id.confrim);
        waitForToast("加入购物车成功！");
        // Confirming dismisses the popup; the server then holds quantity 3 for the new line, and
        // the badge shows 3 lines.
        assertFalse(popup().isShowing());
        waitUntil("badge counts the line", () -> "3".equals(text(shop, R.id.right_cart_num)));
        assertEquals(3, cartQuantity("k3"));
    }

    @Test
    public void detailChoosesSkuAndQuantityAddsToCartAndBuysNow() {
        ShopActivity shop = openShop();
        waitUntil("recommended", () -> count(shop, R.id.shop_recommend_rv) == 5);
        ShopDetailActivity detail = penDetail(shop);
        // Free shipping, the first SKU's price 12.00 and its original price ¥15.00; choosing the
        // second SKU switches to 11.00 with no original price.
        assertEquals("运费：¥0.00", text(detail, R.id.trans_fee));
        assertEquals("12.00", text(detail, R.id.price_tv));
        assertEquals("¥15.00", text(detail, R.id.ori_price_tv));
        clickItem(detail, R.id.specs_rv, 1, R.id.name);
        assertEquals("11.00", text(detail, R.id.price_tv));
        assertEquals("", text(detail, R.id.ori_price_tv));
        // 5 exceeds this SKU's limit of 3, which the toast reports; one minus tap then leaves 2,
        // and 2 × 11.00 = 22.00.
        type(detail, R.id.current_num_tv, "5");
        waitForToast("最多只能购买3件哦！");
        click(detail, R.id.sub_num_tv);
        assertEquals("22.00", text(detail, R.id.total_price_tv));
        click(detail, R.id.add_cart);
        waitForToast("加入购物车成功！");
        assertEquals(2, cartQuantity("k2"));

        // Buying now skips the cart: the Order passed as the serializable "order" extra carries
        // the product name, the chosen SKU's standard and quantity 2.
        click(detail, R.id.purchase_shop);
        Intent buy = started(detail, ConfrimOrderActivity.class);
        Order order = (Order) buy.getSerializableExtra("order");
        assertEquals("中性笔", order.getOrderItemList().get(0).getProductName());
        assertEquals("蓝色", order.getOrderItemList().get(0).getStandard());
        assertEquals(2, order.getOrderItemList().get(0).getProductQuantity());
    }

    @Test
    public void shopMenuOpensCartAddressesAndOrders() {
        ShopActivity shop = openShop();
        waitUntil("cart badge", () -> "2".equals(text(shop, R.id.right_cart_num)));
        // The menu popup's cart count mirrors the badge; it is opened again before each entry,
        // because tapping an entry starts that entry's screen.
        click(shop, R.id.img_toolbar_right);
        assertEquals("2", text(popup().getContentView(), R.id.cart_num));
        tap(popup().getContentView(), R.id.my_cart_ll);
        started(shop, ShopCartActivity.class);
        click(shop, R.id.img_toolbar_right);
        tap(popup().getContentView(), R.id.my_adress_ll);
        started(shop, ShopAdressActivity.class);
        click(shop, R.id.img_toolbar_right);
        tap(popup().getContentView(), R.id.my_order_ll);
        started(shop, OrderActivity.class);
    }

    @Test
    public void cartChangesQuantitiesDeletesLinesAndChecksOut() {
        ShopCartActivity cart = openCart();
        // With nothing checked, both checkout and the toolbar delete action are refused with
        // toasts.
        click(cart, R.id.go_order);
        waitForToast("您还没有选择商品哦！");
        click(cart, R.id.tv_toolbar_right);
        waitForToast("你还没有选择要删除的宝贝！");
        // Checking the first line (quantity 2 at 12.00) makes the total 24.00; its plus button
        // raises the server quantity to 3, giving 36.00.
        clickItem(cart, R.id.shop_recommend_rv, 0, R.id.cb_is_delete);
        assertEquals("24.00", text(cart, R.id.total_price_tv));
        clickItem(cart, R.id.shop_recommend_rv, 0, R.id.cart_add_num_tv);
        waitUntil("quantity 3", () -> "36.00".equals(text(cart, R.id.total_price_tv)));
        assertEquals(3, cartQuantity("k1"));

        // Tapping the quantity opens an edit dialog: 60 is over this product's limit of 50; then 1
        // is typed and a minus tap is refused as below the minimum, so confirming settles on 1,
        // which gives 12.00.
        clickItem(cart, R.id.shop_recommend_rv, 0, R.id.current_num_tv);
        android.app.Dialog modify = ShadowDialog.getLatestDialog();
        ((TextView) modify.findViewById(R.id.current_num_tv)).setText("60");
        waitForToast("最多只能购买50件哦！");
        ((TextView) modify.findViewById(R.id.current_num_tv)).setText("1");
        modify.findViewById(R.id.sub_num_tv).performClick();
        waitForToast("不能少于商品最少购买数量哦！");
        modify.findViewById(R.id.confrim).performClick();
        waitUntil("quantity 1", () -> "12.00".equals(text(cart, R.id.total_price_tv)));
        clickItem(cart, R.id.shop_recommend_rv, 0, R.id.cart_sub_num_tv);
        waitForToast("不能少于商品最少购买数量哦！");

        // Deleting the second line goes through a confirm dialog; the wait needs both the list and
        // the server's cartItems table to drop to one line.
        clickItem(cart, R.id.shop_recommend_rv, 1, R.id.tv_delete);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要将选中宝贝删除？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.confrim).performClick();
        waitUntil("one line left", () -> count(cart, R.id.shop_recommend_rv) == 1 && server.table("cartItems").size() == 1);

        // The remaining line is checked and sent to checkout; the Order carries its current
        // quantity 1.
        clickItem(cart, R.id.shop_recommend_rv, 0, R.id.cb_is_delete);
        click(cart, R.id.go_order);
        Order order = (Order) started(cart, ConfrimOrderActivity.class).getSerializableExtra("order");
        assertEquals("中性笔", order.getOrderItemList().get(0).getProductName());
        assertEquals(1, order.getOrderItemList().get(0).getProductQuantity());
    }

    @Test
    public void cartPlusBeyondStockIsRefusedByTheServer() {
        // The server line already sits at 50, the limit seen in the edit dialog, so the plus
        // request is refused with a stock toast and the stored quantity stays 50.
        server.table("cartItems").get(0).getAsJsonObject().addProperty("quantity", 50);
        ShopCartActivity cart = openCart();
        clickItem(cart, R.id.shop_recommend_rv, 0, R.id.cart_add_num_tv);
        waitForToast("库存不足");
        assertEquals(50, cartQuantity("k1"));
    }

    @Test
    public void addressesAreListedEditedMadeDefaultAndDeleted() {
        ShopAdressActivity addresses = openAddresses();
        waitUntil("addresses", () -> Arrays.asList("李娜", "王强").equals(texts(addresses, R.id.shop_adress_rv, R.id.name_tv)));
        // The first row is the default address, and its default marker must be shown.
        assertTrue(holder(addresses, R.id.shop_adress_rv, 0).findViewById(R.id.id_default_tv).isShown());

        clickItem(addresses, R.id.shop_adress_rv, 1, R.id.modify_adress_tv);
        SaveAdressActivity edit = next(addresses, SaveAdressActivity.class);
        // The edit form is prefilled with the province, city and district of the existing address.
        assertEquals("陕西省西安市长安区", text(edit, R.id.receive_adress_tv));
        type(edit, R.id.receive_detail_adress, "文苑路9号");
        click(edit, R.id.save_adress);
        // Saving finishes the form; the server row for a2 then holds the new detail and is still
        // not the default.
        waitUntil("saved", edit::isFinishing);
        JsonObject wang = address("a2");
        assertEquals("文苑路9号", wang.get("receiverDetailAddress").getAsString());
        assertEquals(0, wang.get("isDefault").getAsInt());

        clickItem(addresses, R.id.shop_adress_rv, 1, R.id.modify_adress_tv);
        SaveAdressActivity again = next(addresses, SaveAdressActivity.class);
        // Toggling the switch and saving makes a2 the default and clears the flag on a1.
        click(again, R.id.switch_button);
        click(again, R.id.save_adress);
        waitUntil("saved", again::isFinishing);
        assertEquals(1, address("a2").get("isDefault").getAsInt());
        assertEquals(0, address("a1").get("isDefault").getAsInt());

        // Resuming the list makes it reload with the new default first; deleting the second row
        // and then the last one empties both the list and the server table, and the empty list
        // shows a toast.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(addresses);
        waitUntil("default first", () -> Arrays.asList("王强", "李娜").equals(texts(addresses, R.id.shop_adress_rv, R.id.name_tv)));
        clickItem(addresses, R.id.shop_adress_rv, 1, R.id.delete_adress_tv);
        waitUntil("deleted", () -> Arrays.asList("王强").equals(texts(addresses, R.id.shop_adress_rv, R.id.name_tv)));
        clickItem(addresses, R.id.shop_adress_rv, 0, R.id.delete_adress_tv);
        waitForToast("暂无地址！");
        assertEquals(0, server.table("receiveAddresses").size());
    }

    @Test
    public void addressFormRefusesMissingOrWrongFields() {
        ShopAdressActivity addresses = openAddresses();
        click(addresses, R.id.add_adress);
        SaveAdressActivity add = next(addresses, SaveAdressActivity.class);
        // Each save tap reports only the first missing or wrong field, in this order: name, phone,
        // phone format (seven digits fail, eleven pass), then the address picked on the map.
        click(add, R.id.save_adress);
        waitForToast("请填写收货人姓名");
        type(add, R.id.receive_name, "赵敏");
        click(add, R.id.save_adress);
        waitForToast("请填写收货人手机号");
        type(add, R.id.receive_phone, "1380000");
        click(add, R.id.save_adress);
        waitForToast("请输入正确的手机号");
        type(add, R.id.receive_phone, "13800000009");
        click(add, R.id.save_adress);
        waitForToast("请选择地址");

        // An existing address has every field filled, so clearing its detail tests that last check
        // on its own.
        waitUntil("addresses", () -> count(addresses, R.id.shop_adress_rv) == 2);
        clickItem(addresses, R.id.shop_adress_rv, 0, R.id.modify_adress_tv);
        SaveAdressActivity edit = next(addresses, SaveAdressActivity.class);
        type(edit, R.id.receive_detail_adress, "");
        click(edit, R.id.save_adress);
        waitForToast("请输入详细地址");
    }

    @Test
    public void newUserAddsTwoAddressesOnTheMapAndOrdersWithOne() {
        // This phone's user ends the test with just the two addresses added here; the flow starts
        // from buy-now so that the chosen address ends up on an order.
        ShopActivity shop = openShop("13800000001");
        ShopDetailActivity detail = penDetail(shop);
        click(detail, R.id.purchase_shop);
        ConfrimOrderActivity confirm = next(detail, ConfrimOrderActivity.class);
        click(confirm, R.id.adress_info_ll);
        ShopAdressActivity addresses = next(confirm, ShopAdressActivity.class);

        // The GPS fix given to the shadow LocationManager is where the map must centre; the shadow
        // geocoder answers lookups with the list built by place().
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.2232);
        here.setLongitude(108.8915);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) addresses.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ShadowGeocoder geocoder = shadowOf(GeocodeSearch.geocoder(addresses));
        geocoder.setFromLocation(place("创业园区", "科技路", "1号", "雁塔区"));
        SaveAdressActivity first = newAddress(addresses, "赵敏");
        LocationReceiveAdressActivity map = next(first, LocationReceiveAdressActivity.class);
        // The camera target is read from the map's private cameraPosition field and must match the
        // simulated fix within 1e-6 degrees.
        CameraPosition camera = ReflectionHelpers.getField(((MapView) map.findViewById(R.id.mapview)).getMap(), "cameraPosition");
        assertEquals(34.2232, camera.target.latitude, 1e-6);
        assertEquals(108.8915, camera.target.longitude, 1e-6);
        pickAndSave(first, map, "创业园区");

        SaveAdressActivity second = newAddress(addresses, "钱七");
        LocationReceiveAdressActivity search = next(second, LocationReceiveAdressActivity.class);
        // The second map first lists the place at the current location; after the geocoder answer
        // is switched, typing a search term must replace the list with the new place alone.
        waitUntil("the place at the location", () -> Arrays.asList("创业园区").equals(texts(search, R.id.rv_location, R.id.name_tv)));
        geocoder.setFromLocation(place("大雁塔", "雁塔南路", "1号", "雁塔区"));
        type(search, R.id.search_et, "大雁塔");
        pickAndSave(second, search, "大雁塔");

        backTo(addresses);
        // The newest address is listed first. Picking the older one sets the list's result, which
        // receiveResult hands to the confirm screen.
        waitUntil("both addresses", () -> Arrays.asList("钱七", "赵敏").equals(texts(addresses, R.id.shop_adress_rv, R.id.name_tv)));
        clickItem(addresses, R.id.shop_adress_rv, 1, R.id.item_ll);
        shadowOf(confirm).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The shown address joins province, city, district, street and number from the geocoder
        // place: 陕西省 + 西安市 + 雁塔区 + 科技路 + 1号.
        assertEquals("陕西省西安市雁塔区科技路1号", text(confirm, R.id.adress_tv));
        click(confirm, R.id.pay);
        started(confirm, WXPayEntryActivity.class);
        // Paying posts the order: the fifth row of the orders table is the one just sent, and its
        // receiver and detail (street plus number) come from the chosen address.
        JsonObject sent = server.table("orders").get(4).getAsJsonObject().getAsJsonObject("receiveAddress");
        assertEquals("赵敏", sent.get("receiverName").getAsString());
        assertEquals("科技路1号", sent.get("receiverDetailAddress").getAsString());
    }

    @Test
    public void mapNeedsTheLocationPermission() {
        ShopAdressActivity addresses = openAddresses();
        click(addresses, R.id.add_adress);
        SaveAdressActivity add = next(addresses, SaveAdressActivity.class);
        // With fine location denied, tapping the address field requests it, which Robolectric
        // records as a started activity with the permission-request action; the denial, fed back
        // with request code 100, must toast and start nothing, not even the map.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(add, R.id.receive_adress_ll);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(add).getNextStartedActivity().getAction());
        add.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("Permission Denied");
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    // ---- the way in ----

    static ShopActivity openShop() {
        return openShop("13800000002");
    }

    /**
     * Signs in with this phone, opens the office tab and taps the shop tile wherever it sits in
     * the list; the wait tests for null first because texts returns null until every tile is
     * bound.
     */
    static ShopActivity openShop(String phone) {
        MainActivity main = signIn(phone);
        click(main, R.id.bottom_office_ll);
        waitUntil("office tiles", () -> texts(main, R.id.office_rv, R.id.tv_office) != null && texts(main, R.id.office_rv, R.id.tv_office).contains("商城"));
        clickItem(main, R.id.office_rv, texts(main, R.id.office_rv, R.id.tv_office).indexOf("商城"), 0);
        return next(main, ShopActivity.class);
    }

    /** The pen's detail page, opened from the shop's first recommended product. */
    static ShopDetailActivity penDetail(ShopActivity shop) {
        // The first recommended product is the pen; waiting for its title keeps callers from
        // reading the page before its data arrives.
        clickItem(shop, R.id.shop_recommend_rv, 0, R.id.item_ll);
        ShopDetailActivity detail = next(shop, ShopDetailActivity.class);
        waitUntil("detail", () -> "中性笔".equals(text(detail, R.id.title)));
        return detail;
    }

    private static ShopCartActivity openCart() {
        ShopActivity shop = openShop();
        click(shop, R.id.img_toolbar_right);
        tap(popup().getContentView(), R.id.my_cart_ll);
        ShopCartActivity cart = next(shop, ShopCartActivity.class);
        // The default user's cart has two lines; returning only after both are listed lets callers
        // address rows 0 and 1.
        waitUntil("cart lines", () -> count(cart, R.id.shop_recommend_rv) == 2);
        return cart;
    }

    /** Opens a new address's form from the list, fills in the receiver and opens the map. */
    private static SaveAdressActivity newAddress(ShopAdressActivity addresses, String name) {
        click(addresses, R.id.add_adress);
        SaveAdressActivity add = next(addresses, SaveAdressActivity.class);
        type(add, R.id.receive_name, name);
        type(add, R.id.receive_phone, "13800000001");
        // With location permission granted, tapping the address field opens the map screen, which
        // callers pick up with next.
        click(add, R.id.receive_adress_ll);
        return add;
    }

    /** Waits until the map lists just this place, picks it and saves the address. */
    private static void pickAndSave(SaveAdressActivity add, LocationReceiveAdressActivity map, String place) {
        waitUntil(place, () -> Arrays.asList(place).equals(texts(map, R.id.rv_location, R.id.name_tv)));
        clickItem(map, R.id.rv_location, 0, R.id.item_ll);
        // The map's result, the picked place, is handed to the form with receiveResult before
        // saving, because the form refuses to save without an address.
        shadowOf(add).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        click(add, R.id.save_adress);
        waitUntil("saved", add::isFinishing);
    }

    /** A place in 西安 as the geocoder finds it. */
    private static List<Address> place(String name, String street, String number, String district) {
        // Province and city are fixed; only the place name, street, number and district vary,
        // wrapped in a one-element list for the geocoder shadow.
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setThoroughfare(street);
        address.setSubThoroughfare(number);
        address.setAdminArea("陕西省");
        address.setLocality("西安市");
        address.setSubLocality(district);
        return Collections.singletonList(address);
    }

    private static ShopAdressActivity openAddresses() {
        ShopActivity shop = openShop();
        click(shop, R.id.img_toolbar_right);
        tap(popup().getContentView(), R.id.my_adress_ll);
        return next(shop, ShopAdressActivity.class);
    }

    // ---- what the server holds ----

    private static int cartQuantity(String skuId) {
        // Finds the cart line by SKU id; 0 means the cart has no such line.
        for (JsonElement e : server.table("cartItems")) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return e.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject address(String id) {
        // Returns null when no address row has this id.
        for (JsonElement e : server.table("receiveAddresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- lists, popups and gestures ----

    /** The text of one view in each row of a list, or null while a row is not laid out. */
    static List<String> texts(android.app.Activity activity, int listId, int id) {
        return texts(activity.getWindow().getDecorView(), listId, id);
    }

    static List<String> texts(View root, int listId, int id) {
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // A missing adapter gives an empty list; a row with no bound holder makes the whole result
        // null rather than a partial list. Off-screen rows have no holder either, so the list must
        // fit on screen.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null) {
                return null;
            }
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static int count(android.app.Activity activity, int listId) {
        return count(activity.getWindow().getDecorView(), listId);
    }

    static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Counts adapter items whether bound or not; 0 before an adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View holder(android.app.Activity activity, int listId, int position) {
        return holder(activity.getWindow().getDecorView(), listId, position);
    }

    static View holder(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Scrolling first lets a row beyond the visible area get a holder; the wait covers the
        // layout pass.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a list row (0: the row itself). */
    static void clickItem(android.app.Activity activity, int listId, int position, int id) {
        clickItem(activity.getWindow().getDecorView(), listId, position, id);
    }

    static void clickItem(View root, int listId, int position, int id) {
        View row = holder(root, listId, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling runs what the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a pull-to-refresh layout down (dy > 0) or up (dy < 0) and lets go. */
    static void pull(View layout, int dy) {
        // Synthetic drag: a down at the centre, ten moves each dy/10 further and 10 ms apart, then
        // an up at the full offset 120 ms after the down; for dy 300 the moves reach y+30, y+60 …
        // y+300.
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
