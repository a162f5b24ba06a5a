/*
 * Drives the company address book, the office page's contacts tab and employee management end to
 * end under Robolectric, asserting row text, counts, visibility and the intents each screen
 * starts. Each test signs in, reaches a screen through the tile or contactsTab helper, then walks
 * department lists, member lists and user detail screens. Rows are read through row and rowText,
 * which scroll or select a position and idle the main looper so the adapter has bound that row
 * before it is read. Tests that call addGuardsDepartment change the shared server fixture before
 * signing in, so the extra top department is present when the screens first load.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.YuanGongActivity;
import com.welrator.chuangcom.ui.structure.ContactsSecondActivity;
import com.welrator.chuangcom.ui.structure.OrganizationMembersActivity;
import com.welrator.chuangcom.ui.structure.OrganizationStructureActivity;
import com.welrator.chuangcom.ui.structure.UserInfoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company address book, the contacts tab, the employee list and adding an employee. */
public class ContactsTest extends AppTestBase {

    @Test
    public void addressBookLeadsThroughDepartmentsToAnEmployeeToCall() {
        MainActivity main = signIn("13800000002");
        tile(main, "通讯录");
        OrganizationStructureActivity book = next(main, OrganizationStructureActivity.class);
        ListView depts = book.findViewById(R.id.lv_dept_info);
        // The department list fills asynchronously, so rows are read only once the adapter is set
        // and holds all four top rows; reading earlier would find no child views.
        waitUntil("departments", () -> depts.getAdapter() != null && depts.getAdapter().getCount() == 4);
        assertEquals("行政部", rowText(depts, 0, R.id.name));
        // tv_number carries the member count wrapped in parentheses, here three people in 行政部.
        assertEquals("(3)", rowText(depts, 0, R.id.tv_number));
        assertEquals("王强", rowText(depts, 3, R.id.name));

        // Clicking a department that has sub-departments expands its nested lv_sub_dept_info list
        // inside the same row instead of starting a screen, which the isShown check below
        // confirms.
        row(depts, 0).findViewById(R.id.rl_root_dept).performClick();
        ListView sub = row(depts, 0).findViewById(R.id.lv_sub_dept_info);
        assertTrue(sub.isShown());
        assertEquals("人事组", rowText(sub, 0, R.id.name));
        // A department with no children, such as 人事组, opens the members screen instead of
        // expanding, and the toolbar and breadcrumb name the group and its parent.
        row(sub, 0).findViewById(R.id.rl_root_dept).performClick();
        OrganizationMembersActivity members = next(book, OrganizationMembersActivity.class);
        assertEquals("人事组", text(members, R.id.tv_toolbar_title));
        assertEquals("行政部", text(members, R.id.frist_depart));
        ListView people = members.findViewById(R.id.lv_dept_info);
        assertEquals("刘洋", rowText(people, 0, R.id.name));
        // Search takes pinyin: "zhang" matches nobody in 人事组 and swaps in the empty view, while
        // "liu" brings the list back.
        type(members, R.id.etSearch, "zhang");
        assertTrue(members.findViewById(R.id.empty_view_ll).isShown());
        type(members, R.id.etSearch, "liu");
        assertTrue(people.isShown());

        row(people, 0).findViewById(R.id.rl_root_dept).performClick();
        UserInfoActivity info = next(members, UserInfoActivity.class);
        assertEquals("刘洋", text(info, R.id.user_chinise_name));
        assertEquals("人事组", text(info, R.id.user_depart));
        assertEquals("招聘主管", text(info, R.id.user_position));
        // With the phone permission already held, the call button starts an ACTION_CALL intent
        // whose tel: URI carries the member's number.
        click(info, R.id.call_up_ll);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13910000003", call.getDataString());
    }

    @Test
    public void addressBookSearchesThenKeepsCountsOpensEveryRowAndFolds() {
        MainActivity main = signIn("13800000002");
        tile(main, "通讯录");
        OrganizationStructureActivity book = next(main, OrganizationStructureActivity.class);
        ListView list = book.findViewById(R.id.lv_dept_info);
        waitUntil("departments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Searching the whole book by pinyin collapses the list to the single matching person row.
        type(book, R.id.etSearch, "huanglei");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("黄磊", rowText(list, 0, R.id.name));
        // 测试 matches no row in this search, so the list is hidden and the empty view shown in its
        // place.
        type(book, R.id.etSearch, "测试");
        assertFalse(list.isShown());
        assertTrue(book.findViewById(R.id.empty_view_ll).isShown());
        type(book, R.id.etSearch, "吴");
        assertEquals("吴敏", rowText(list, 0, R.id.name));
        // A phone number also matches, finding 周杰 by their number.
        type(book, R.id.etSearch, "13910000006");
        assertEquals("周杰", rowText(list, 0, R.id.name));
        // Clearing the search restores all four top rows together with their count labels.
        type(book, R.id.etSearch, "");
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(list.isShown());
        assertTrue(row(list, 0).findViewById(R.id.tv_number).isShown());

        row(list, 1).findViewById(R.id.rl_root_dept).performClick();
        ListView sub = row(list, 1).findViewById(R.id.lv_sub_dept_info);
        // getChildCount counts laid-out rows, so three means every sub-department row of 技术部 is on
        // screen.
        assertEquals(3, sub.getChildCount());
        row(sub, 0).findViewById(R.id.rl_root_dept).performClick();
        ListView third = row(sub, 0).findViewById(R.id.lv_third_dept_info);
        assertEquals(2, third.getChildCount());
        assertEquals("后端组", rowText(third, 1, R.id.name));
        assertTrue(third.isShown());
        // Clicking the same sub-department again folds its third-level list away.
        row(sub, 0).findViewById(R.id.rl_root_dept).performClick();
        assertFalse(third.isShown());
        // The third sub row is a person, not a department, so clicking it opens their detail
        // screen directly.
        row(sub, 2).findViewById(R.id.rl_root_dept).performClick();
        assertEquals("杨帆", text(next(book, UserInfoActivity.class), R.id.user_chinise_name));
    }

    @Test
    public void addressBookOfTwoTopDepartmentsListsEachOnceAndEveryRowOpens() {
        // The department is added before signing in so that the first load already sees two top
        // departments.
        addGuardsDepartment();
        MainActivity main = signIn("13800000002");
        tile(main, "通讯录");
        OrganizationStructureActivity book = next(main, OrganizationStructureActivity.class);
        ListView list = book.findViewById(R.id.lv_dept_info);
        waitUntil("departments", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Counts rows named 示例企业集团 while clicking every row; a duplicated group would push the
        // count past one, and a row whose click throws fails the test.
        int group = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            group += "示例企业集团".equals(rowText(list, i, R.id.name)) ? 1 : 0;
            row(list, i).findViewById(R.id.rl_root_dept).performClick();
        }
        assertEquals(1, group);
    }

    @Test
    public void contactsTabOfTwoTopDepartmentsKeepsEachOnesPeopleAndFindsThem() {
        addGuardsDepartment();
        // Moves that user into the new 保安部 so it has one member to list.
        AccountTest.user("13910000008").addProperty("departmentName", "保安部");
        MainActivity main = signIn("13800000002");
        // The tree starts with two rows, one per top department.
        RecyclerView tree = contactsTab(main, 2);
        assertEquals("保安部", rowText(tree, 1, R.id.name));
        row(tree, 1).performClick();
        ContactsSecondActivity members = next(main, ContactsSecondActivity.class);
        row((ListView) members.findViewById(R.id.lv_dept_info), 0).findViewById(R.id.rl_root_dept).performClick();
        assertEquals("郑爽", text(next(members, UserInfoActivity.class), R.id.user_chinise_name));
        // The search box lives on the main screen and filters the contacts tree down to the single
        // matching person.
        type(main, R.id.etSearch, "zheng");
        waitUntil("found", () -> tree.getAdapter().getItemCount() == 1);
        assertEquals("郑爽", rowText(tree, 0, R.id.name));
    }

    @Test
    public void callingAfterGrantingThePhonePermissionDials() {
        MainActivity main = signIn("13800000002");
        tile(main, "通讯录");
        OrganizationStructureActivity book = next(main, OrganizationStructureActivity.class);
        ListView depts = book.findViewById(R.id.lv_dept_info);
        waitUntil("departments", () -> depts.getAdapter() != null && depts.getAdapter().getCount() == 4);
        row(depts, 3).findViewById(R.id.rl_root_dept).performClick();
        UserInfoActivity info = next(book, UserInfoActivity.class);
        // The permission is denied first so the click makes a runtime permission request instead
        // of dialing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(info, R.id.call_up_ll);
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is delivered by hand through onRequestPermissionsResult with the
        // captured request code and permissions, after which the screen dials the stored number.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13910000001", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactsTabOpensATreeDownToALeafDepartmentsMembers() {
        MainActivity main = signIn("13800000002");
        // Four rows on first load; expanding 技术部 inserts its three children, taking the count from
        // 4 to 7 with them at positions 2 to 4.
        RecyclerView tree = contactsTab(main, 4);
        assertEquals("技术部", rowText(tree, 1, R.id.name));
        assertEquals("(4)", rowText(tree, 1, R.id.tv_number));
        row(tree, 1).performClick();
        waitUntil("技术部 open", () -> tree.getAdapter().getItemCount() == 7);
        assertEquals("研发中心", rowText(tree, 2, R.id.name));
        assertEquals("测试组", rowText(tree, 3, R.id.name));
        assertEquals("杨帆", rowText(tree, 4, R.id.name));

        // 测试组 is a leaf department, so it opens the members screen with a breadcrumb of parent and
        // leaf.
        row(tree, 3).performClick();
        ContactsSecondActivity members = next(main, ContactsSecondActivity.class);
        assertEquals("技术部", text(members, R.id.frist_depart));
        // The leaf part of the breadcrumb is prefixed with ">" and two spaces.
        assertEquals(">  测试组", text(members, R.id.last_depart));
        ListView people = members.findViewById(R.id.lv_dept_info);
        row(people, 0).findViewById(R.id.rl_root_dept).performClick();
        UserInfoActivity info = next(members, UserInfoActivity.class);
        assertEquals("吴敏", text(info, R.id.user_chinise_name));
        assertEquals("测试工程师", text(info, R.id.user_position));
    }

    @Test
    public void contactsTabSearchFindsOrShowsNothing() {
        MainActivity main = signIn("13800000002");
        RecyclerView tree = contactsTab(main, 4);
        type(main, R.id.etSearch, "zhou");
        waitUntil("found", () -> tree.getAdapter().getItemCount() == 1);
        assertEquals("周杰", rowText(tree, 0, R.id.name));
        row(tree, 0).performClick();
        assertEquals("后端工程师", text(next(main, UserInfoActivity.class), R.id.user_position));
        type(main, R.id.etSearch, "无此人");
        assertTrue(main.findViewById(R.id.empty_view_ll).isShown());
        // A search with no match hides the tree and shows the empty view.
        assertFalse(tree.isShown());
    }

    @Test
    public void companyUserAddsAnEmployeeAndFindsThemOnTheLastPage() {
        // This account reaches the 员工管理 tile, where the first page holds 10 employees on a single
        // page.
        MainActivity main = signIn("13800000001");
        tile(main, "员工管理");
        YuanGongActivity staff = next(main, YuanGongActivity.class);
        assertEquals("员工管理", text(staff, R.id.tv_toolbar_title));
        RecyclerView list = staff.findViewById(R.id.rv_yuangong);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("1/1", text(staff, R.id.tv_choose_page));

        click(staff, R.id.img_toolbar_right);
        View add = shownPopup();
        ((TextView) add.findViewById(R.id.edt_add_people_name)).setText("孙悦");
        ((TextView) add.findViewById(R.id.edt_add_people_phone)).setText("13910000009");
        // A valid add shows the success toast and closes the popup; the eleventh employee spills
        // onto a second page, so the label becomes 1/2.
        add.findViewById(R.id.btn_confirm_add).performClick();
        waitForToast("添加成功");
        assertFalse(popup().isShowing());
        waitUntil("two pages", () -> "1/2".equals(text(staff, R.id.tv_choose_page)));

        click(staff, R.id.tv_choose_page);
        View pages = shownPopup();
        // Position 1 in the page chooser is page 2, and the newly added employee is its first row.
        row((RecyclerView) pages.findViewById(R.id.rv_choose_pager), 1).performClick();
        pages.findViewById(R.id.btn_choose_pager_submit).performClick();
        waitUntil("page 2", () -> "2/2".equals(text(staff, R.id.tv_choose_page)));
        assertEquals("孙悦", rowText(list, 0, R.id.tv_yuangong_name));
        assertEquals("13910000009", rowText(list, 0, R.id.tv_yuangong_tel));

        type(staff, R.id.edt_yuangong_name, "杨");
        click(staff, R.id.btn_yuangong_search);
        // A name search resets paging, so one match gives the label 1/1 and a single row.
        waitUntil("by name", () -> "1/1".equals(text(staff, R.id.tv_choose_page)) && list.getAdapter().getItemCount() == 1);
        assertEquals("杨帆", rowText(list, 0, R.id.tv_yuangong_name));
    }

    @Test
    public void addingAnEmployeeWithoutNameOrPhoneOrWithAKnownPhoneIsRefused() {
        MainActivity main = signIn("13800000001");
        tile(main, "员工管理");
        YuanGongActivity staff = next(main, YuanGongActivity.class);
        click(staff, R.id.img_toolbar_right);
        View add = shownPopup();
        ((TextView) add.findViewById(R.id.edt_add_people_name)).setText("孙悦");
        // With only a name filled in, confirming is refused with the empty-fields toast.
        add.findViewById(R.id.btn_confirm_add).performClick();
        waitForToast("姓名和手机号不能为空");
        ((TextView) add.findViewById(R.id.edt_add_people_phone)).setText("13800000002");
        add.findViewById(R.id.btn_confirm_add).performClick();
        waitForToast("该手机号已存在");
        assertTrue(popup().isShowing());
    }

    // ---- helpers ----

    /** Opens the office page and taps the tile of that title. */
    private static void tile(MainActivity main, String title) {
        // Switches to the office page and waits for its tiles; only laid-out tiles are scanned, so
        // a title not among them ends in an AssertionError.
        click(main, R.id.bottom_office_ll);
        RecyclerView tiles = main.findViewById(R.id.office_rv);
        waitUntil("office tiles", () -> tiles.getChildCount() > 0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (title.equals(((TextView) tile.findViewById(R.id.tv_office)).getText().toString())) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** A second top department, 保安部, beside 示例企业集团. */
    private static void addGuardsDepartment() {
        // An empty parentId makes this department a top-level one beside the group.
        JsonObject guards = new JsonObject();
        guards.addProperty("id", "d10");
        guards.addProperty("departName", "保安部");
        guards.addProperty("parentId", "");
        guards.addProperty("corpNo", "C001");
        // Changes the server's fixture data in place, so it only affects screens loaded after this
        // call.
        server.data.getAsJsonArray("departments").add(guards);
    }

    /** Opens the office page's 联系人 tab and waits for its tree's first rows. */
    private static RecyclerView contactsTab(MainActivity main, int rows) {
        click(main, R.id.bottom_office_ll);
        click(main, R.id.office_contacts_rb);
        RecyclerView tree = main.findViewById(R.id.rv_contacts);
        // Waits for an exact row count; tree is null-checked because the view may not exist until
        // the tab has inflated.
        waitUntil("contacts", () -> tree != null && tree.getAdapter() != null && tree.getAdapter().getItemCount() == rows);
        // Choosing the contacts tab hides the office tiles.
        assertFalse(main.findViewById(R.id.office_rv).isShown());
        return tree;
    }

    private static View shownPopup() {
        // popup() can be null before any popup exists, hence the null check before isShowing.
        waitUntil("popup", () -> popup() != null && popup().isShowing());
        return popup().getContentView();
    }

    private static void idle() {
        // Advances the main looper by 500 ms of virtual time so posted layout and scroll work
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and idle must come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        // ListView children are indexed from the first visible position; position 5 with first
        // visible 3 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
