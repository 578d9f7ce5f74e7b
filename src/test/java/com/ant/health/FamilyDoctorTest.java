/*
 * Drives the family doctor pages under Robolectric on a 3000dp-tall screen, so the form rows read
 * with getChildAt are laid out. register creates and logs in a new phone account through the app's
 * own screens. familyDoctor and toSigning carry an unsigned user through the intro, the rules and
 * an area-filtered team choice to the signing form. signer and addMember fill that form. One test
 * signs with a family member and an ID picture, checks the saved record on the backend, edits it
 * and ends the contract. The other checks each validation message in order and the backend's
 * refusal of a second signing.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppRegisterActivity;
import com.ant.health.activity.FamilyDoctorIsWhatActivity;
import com.ant.health.activity.FamilyDoctorModifyActivity;
import com.ant.health.activity.FamilyDoctorRuleActivity;
import com.ant.health.activity.FamilyDoctorServicesActivity;
import com.ant.health.activity.FamilyDoctorSignActivity;
import com.ant.health.activity.FamilyDoctorSignedSucessActivity;
import com.ant.health.activity.FamilyDoctorTeamActivity;
import com.ant.health.activity.FamilyDoctorUnsignActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.code;
import static com.ant.health.AppTest.find;
import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.opened;
import static com.ant.health.AppTest.text;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.type;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family doctors: what it is, the rules, the teams by area, signing, the signed page, changing and ending. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FamilyDoctorTest {

    /**
     * Static so the lambdas passed to waitFor can store the intent that tvSigned starts. The test
     * body then opens it and later hands it back as the request in receiveResult.
     */
    private static Intent next;

    /** A fresh install; a failure on another thread is printed, not left to the crash reporter (which ends the JVM). */
    @Before
    public void freshInstall() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        AppTest.freshInstall();
    }

    /** Registers the phone through the app's register screen, which then logs it in. */
    static void register(String phone) {
        AppRegisterActivity reg = open(new Intent(RuntimeEnvironment.getApplication(), AppRegisterActivity.class));
        type(reg.getWindow().getDecorView(), R.id.etAccount, phone);
        type(reg.getWindow().getDecorView(), R.id.etPassword, "pw123456");
        // tvCountDown first opens the picture-captcha dialog. The SMS code is only asked for once
        // that dialog is confirmed.
        reg.findViewById(R.id.tvCountDown).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's picture, fetched as its image view would (the image library has no native part here).
        backend("/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=Register&phone=" + phone);
        // code reads the picture code the backend issued for this phone, so the dialog gets a
        // correct answer.
        type(d.getWindow().getDecorView(), R.id.etCaptcha, code("/stub/captcha?phone=" + phone));
        d.findViewById(R.id.captchaYes).performClick();
        // The SMS code goes into the register screen's own etCaptcha, which is a different field
        // from the dialog's.
        type(reg.getWindow().getDecorView(), R.id.etCaptcha, code("/stub/sms?phone=" + phone));
        reg.findViewById(R.id.tvRegister).performClick();
        // Registering answers on another thread, so the test waits until the user is logged in. It
        // then drains the starts that registering made, so later opened calls see only their own
        // screens.
        waitFor(UserInfoUtil::isLogin);
        while (nextStarted() != null) ;
    }

    /**
     * Selects by position. In these forms position 0 is the unselected prompt, since choosing it
     * brings up 请选择性别.
     */
    static void choose(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        layout();
    }

    /** The 服务 tab's 家庭医生 tile: the hospitals of business 18, then the first one. */
    private static void familyDoctor() {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        main.findViewById(R.id.tv_service).performClick();
        // The service tiles arrive from the backend, so the tile is awaited before it is clicked.
        waitFor(() -> find(main.getWindow().getDecorView(), R.id.tvItem, "家庭医生") != null);
        click(main, R.id.tvItem, "家庭医生");
        HospitalIndexActivity hospitals = opened(HospitalIndexActivity.class);
        waitFor(() -> hospitals.findViewById(R.id.ll) != null);
        // Clicking the first hospital leads an unsigned user to the intro page. The last step of
        // signChangeAndEnd relies on this to show the contract is gone.
        hospitals.findViewById(R.id.ll).performClick();
    }

    /** From the family doctor tile of an unsigned user through the rules and the team of 中山街道 to the signing form. */
    private static FamilyDoctorSignActivity toSigning() {
        familyDoctor();
        opened(FamilyDoctorIsWhatActivity.class).findViewById(R.id.tvSign).performClick();
        opened(FamilyDoctorRuleActivity.class).findViewById(R.id.flYes).performClick();
        FamilyDoctorTeamActivity team = opened(FamilyDoctorTeamActivity.class);
        waitFor(() -> texts(team).contains("龙都家庭医生一队") && texts(team).contains("中山家庭医生团队"));
        team.findViewById(R.id.tvNext).performClick();
        // With no team selected, tvNext stays on the page and only shows this toast.
        assertEquals("请选择团队", toast());

        // The area list opens once the areas have come.
        waitFor(() -> {
            // Each poll clicks again, because the area list only opens once the areas have loaded.
            team.findViewById(R.id.tv).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> view(areas, "中山街道") != null);
        view(areas, "中山街道").performClick();
        // After 中山街道 is picked, the list holds only that area's team: its member 邓军 shows and the
        // other area's team is gone.
        waitFor(() -> texts(team).contains("成员：邓军") && !texts(team).contains("龙都家庭医生一队"));
        layout();
        // The team row has to be selected before tvNext will move on to the form.
        team.findViewById(R.id.ll).performClick();
        team.findViewById(R.id.tvNext).performClick();
        return opened(FamilyDoctorSignActivity.class);
    }

    /** Fills the signer's part of the form with valid values and ticks 高血压. */
    private static View signer(FamilyDoctorSignActivity sign) {
        // Child 0 of lv is the signer's part of the form, and each added family member is a later
        // child. Gender position 2 reads back as 女 on the modify form, and the ID number has 18
        // characters.
        View header = ((ListView) sign.findViewById(R.id.lv)).getChildAt(0);
        type(header, R.id.et_name, "张华");
        choose(header, R.id.s_gender, 2);
        type(header, R.id.et_id, "440101198001010022");
        type(header, R.id.et_phone, "13900070001");
        type(header, R.id.et_addr, "中山路8号");
        choose(header, R.id.s_resident, 1);
        view(header, "高血压").performClick();
        return header;
    }

    /** Adds a family member row and returns it. */
    private static View addMember(FamilyDoctorSignActivity sign) {
        sign.findViewById(R.id.tv_add).performClick();
        layout();
        // Only the first added member is reached this way, at child 1.
        return ((ListView) sign.findViewById(R.id.lv)).getChildAt(1);
    }

    @Test
    public void signChangeAndEnd() throws Exception {
        register("13900070001");
        FamilyDoctorSignActivity sign = toSigning();
        View header = signer(sign);
        // tv_health is tapped before et_health is filled. The typed 过敏 comes back on the modify
        // form.
        header.findViewById(R.id.tv_health).performClick();
        type(header, R.id.et_health, "过敏");
        View member = addMember(sign);
        // Relation position 3 reads back as 子女 on the modify form.
        choose(member, R.id.s_relation, 3);
        type(member, R.id.et_name, "张小华");
        choose(member, R.id.s_gender, 1);
        choose(member, R.id.s_resident, 1);
        view(member, "糖尿病").performClick();
        // The front of the signer's ID card, picked from the gallery, goes with the form.
        Robolectric.setupContentProvider(PictureTest.MediaStoreProvider.class, "media");
        File photo = new File(sign.getFilesDir(), "id_front.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        Uri picked = PictureTest.stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.getPath(), "image/jpeg", 0, 1);
        shadowOf(sign.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1}));
        header.findViewById(R.id.iv_id_front).performClick();
        // The picker started by iv_id_front gets its answer through receiveResult, with the picked
        // uri as the result data.
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        sign.findViewById(R.id.tvYes).performClick();

        opened(FamilyDoctorSignedSucessActivity.class).findViewById(R.id.tvYes).performClick();
        FamilyDoctorServicesActivity services = opened(FamilyDoctorServicesActivity.class);
        assertTrue(backend("/new-dpim/webapi/gfd-contract/is-contract?access_token=" + UserInfoUtil.getUserinfo().getAccess_token())
                .contains("\"family_agent_id_card_picture_path_front\":\"/gfd/id-card/id_front.jpg\""));
        waitFor(() -> {
            // The services page loads the contract before tvSigned starts anything, so the click
            // is retried until a start appears.
            services.findViewById(R.id.tvSigned).performClick();
            return (next = nextStarted()) != null;
        });
        FamilyDoctorModifyActivity modify = open(next);
        header = ((ListView) modify.findViewById(R.id.lv)).getChildAt(0);
        member = ((ListView) modify.findViewById(R.id.lv)).getChildAt(1);
        // The modify form opens filled in with the party, the area and the team member, and every
        // field typed while signing.
        assertTrue(texts(header).contains("甲方(中山社区卫生服务中心)\n服务区域\n中山街道\n邓军"));
        assertEquals("张华", text(header, R.id.et_name));
        assertEquals("女", ((Spinner) header.findViewById(R.id.s_gender)).getSelectedItem());
        assertEquals("过敏", text(header, R.id.et_health));
        assertTrue(((CheckBox) view(header, "高血压")).isChecked());
        assertEquals("张小华", text(member, R.id.et_name));
        assertEquals("子女", ((Spinner) member.findViewById(R.id.s_relation)).getSelectedItem());
        assertTrue(((CheckBox) view(member, "糖尿病")).isChecked());
        header.findViewById(R.id.iv_id_back).performClick();
        // The back-of-ID picture on the modify form opens the picker with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, nextStarted().getAction());

        type(header, R.id.et_phone, "");
        modify.findViewById(R.id.tvYes).performClick();
        // Clearing the phone blocks saving with 请输入联系电话, and the form stays open.
        assertEquals("请输入联系电话", toast());
        type(header, R.id.et_phone, "13900070001");
        type(header, R.id.et_addr, "中山路9号");
        modify.findViewById(R.id.tvYes).performClick();
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        // The services page gets the modify screen's result code as the answer to the intent that
        // opened it. It is then reopened, and the new address 中山路9号 is checked.
        shadowOf(services).receiveResult(next, shadowOf(modify).getResultCode(), null);
        waitFor(() -> {
            services.findViewById(R.id.tvSigned).performClick();
            return (next = nextStarted()) != null;
        });
        modify = open(next);
        assertEquals("中山路9号", text(((ListView) modify.findViewById(R.id.lv)).getChildAt(0), R.id.et_addr));

        // On the modify form, the title bar menu leads to ending the contract.
        modify.findViewById(R.id.ctb_fl_menu).performClick();
        FamilyDoctorUnsignActivity unsign = opened(FamilyDoctorUnsignActivity.class);
        unsign.findViewById(R.id.tvYes).performClick();
        // Ending is confirmed in a dialog, and the unsign screen finishes once the backend has
        // accepted it.
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(unsign::isFinishing);
        assertEquals("解约成功", toast());
        familyDoctor();
        opened(FamilyDoctorIsWhatActivity.class);
    }

    @Test
    public void signingRulesAndASecondSigningRefused() {
        register("13900070002");
        FamilyDoctorSignActivity sign = toSigning();
        // An empty form fails first on the name. Each later step fixes one field and checks the
        // next message, so the checks run in this order: name, gender, ID number, then member
        // name, member gender and member phone.
        sign.findViewById(R.id.tvYes).performClick();
        assertEquals("真实姓名不能为空", toast());
        View header = signer(sign);
        choose(header, R.id.s_gender, 0);
        sign.findViewById(R.id.tvYes).performClick();
        assertEquals("请选择性别", toast());
        choose(header, R.id.s_gender, 1);
        // This ID has only 17 characters.
        type(header, R.id.et_id, "44010119800101002");
        sign.findViewById(R.id.tvYes).performClick();
        assertEquals("身份证号码有误", toast());
        type(header, R.id.et_id, "440101198001010022");
        View member = addMember(sign);
        choose(member, R.id.s_relation, 1);
        sign.findViewById(R.id.tvYes).performClick();
        assertEquals("家庭成员1姓名不能为空", toast());
        type(member, R.id.et_name, "张小华");
        sign.findViewById(R.id.tvYes).performClick();
        assertEquals("请选择家庭成员1性别", toast());
        choose(member, R.id.s_gender, 1);
        choose(member, R.id.s_resident, 2);
        // A 7-digit phone fails as 家庭成员1手机号码有误. The 1 is the member's place in the form.
        type(member, R.id.et_phone, "1390007");
        sign.findViewById(R.id.tvYes).performClick();
        assertEquals("家庭成员1手机号码有误", toast());
        // Deleting the member row removes its errors, so the next press signs with the signer
        // alone.
        member.findViewById(R.id.ivDel).performClick();
        layout();
        sign.findViewById(R.id.tvYes).performClick();
        opened(FamilyDoctorSignedSucessActivity.class);

        // A second press on the same form: the backend refuses, and its reason is shown.
        sign.findViewById(R.id.tvYes).performClick();
        // The refusal comes back from the backend on another thread, so the toast is awaited
        // rather than read at once.
        waitFor(() -> "您已签约家庭医生".equals(toast()));
        assertFalse(sign.isFinishing());
    }
}
