/*
 * Runs a first-launch onboarding flow: readClipboard pulls a ten-character code from the
 * clipboard, then either auto-creates an account or opens login, and each answer in
 * onHttpResponse, keyed by request id, sends the next request (account 51001, invite lookup 51003,
 * friend and community 51002, relation chain 51004, silent join 51006, org join 51007). One shared
 * instance keeps the Context from its first getInstance call and a FlowState whose steps each
 * become "success", "failed" or "break". isFlowFinished decides when showInviteWindow publishes
 * that state to FlowStateStore. setCreateAccount and setSkipDialog must be called before
 * readClipboard, which reads both.
 */
package redpacket;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.priritor.business.activity.BusinessCommunityActivity;
import com.priritor.business.models.BusinessAddSilenceOfficial;
import com.priritor.business.models.BusinessVipJoinBean;
import com.priritor.platform.utils.LoginLauncher;
import com.priritor.special.fragment.CloudChainCommunityGuideActivity;
import com.priritor.special.models.AddFriendInfo;
import com.priritor.special.models.BuildChainInfo;
import com.priritor.special.models.FlowState;
import com.priritor.special.models.InviteInfo;
import com.veldania.priritor.circle.ui.CircleLauncher;
import com.veldania.priritor.common.utils.PreferenceUtil;
import com.veldania.priritor.live.LiveEntryManager;
import com.veldania.priritor.live.model.MySelfInfo;
import com.veldania.priritor.module.User;
import com.veldania.priritor.net.AppConfig;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.CategoryCache;
import com.veldania.priritor.utils.SessionUtil;
import com.veldania.priritor.utils.TimeUtils;
import com.veldania.priritor.utils.VersionUtil;

import business.JoinOrgRequest;
import business.SilenceRequest;

import codec.TextCodec;

import invite.AddFriendRequest;
import invite.CreateAccountRequest;
import invite.CreateRelationRequest;
import invite.InviteInfoRequest;

import flow.FlowStateStore;

import flavor.AppFlavor;

import io.UserRequests;

import login.LoginInfoRequest;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;
import http.UserLoginRequest;

import status.StatusChecker;

import java.lang.reflect.Type;

public class PretreatManager implements HttpCallback {
    /**
     * Created lazily by getInstance; the Context given on that first call is kept for every later
     * call.
     */
    private static PretreatManager instance;
    private final String tag = "PretreatManager";
    private Context context;
    /**
     * Collects each step's outcome as "success", "failed" or "break"; isFlowFinished and
     * showInviteWindow read it.
     */
    private FlowState flowState;
    protected CategoryCache prefs;
    private User user;
    /**
     * True when the onboarding guide is due, as decided in the constructor; cleared once account
     * creation succeeds or fails, so readClipboard then takes the logged-in or login path.
     */
    private boolean needsSetup = false;
    /**
     * When true and setup is needed, readClipboard creates an account (request 51001) instead of
     * opening login.
     */
    private boolean createAccount = false;
    /**
     * Suppresses opening the login screen in readClipboard and after a failed account creation.
     */
    private boolean skipDialog = false;
    /**
     * True when readClipboard found a code; decides whether account creation is followed by an
     * invite lookup and, with joinedInvite, whether 51007 answers are skipped.
     */
    private boolean hasPassword = false;
    /**
     * Tried in array order; the first symbol whose first and last occurrences enclose exactly ten
     * characters wins.
     */
    public static final String[] clipSymbols = {"¥", "~", "!", "@", "#", "$", "%", "^", "&", "*"};
    /**
     * The code cut out of the clipboard, or null when none matched; sent as the invite lookup
     * parameter.
     */
    private String clipText = null;
    /**
     * Answer of the silent-join request 51006, kept so each 51007 answer can be matched against
     * its open_org.
     */
    private BusinessAddSilenceOfficial silenceOfficial;
    /**
     * Set when the invite lookup reports shequn_invite 1; then a failed community step keeps the
     * clipboard, and 51007 answers are skipped if a code was found.
     */
    private boolean joinedInvite = false;
    private boolean started = false;

    /**
     * Works out needsSetup from the guide flag and version name stored in CategoryCache.
     */
    private PretreatManager(Context context) {
        boolean showGuide = false;
        prefs = CategoryCache.getInstance();
        this.context = context;
        flowState = new FlowState();
        String guideFlag = CategoryCache.getString("showGuide_new", "");
        String versionName = CategoryCache.getString("version_name", "");
        if (!TimeUtils.isEmpty(guideFlag) && !TimeUtils.isEmpty(versionName)) {
            // Shows the guide when the stored version differs and compare is false, unless the
            // flag is "priritor5.0".
            if (!versionName.equals(AppConfig.getVersionName())
                    && !VersionUtil.compare(AppConfig.getVersionName(), versionName)
                    && !guideFlag.equals("priritor5.0")) {
                showGuide = true;
            }
        } else {
            // No stored flag or version name, so the guide is treated as needed.
            showGuide = true;
        }
        needsSetup = showGuide;
    }


    public static PretreatManager getInstance(Context context) {
        // The second check inside the class lock stops two threads that both saw null from each
        // constructing an instance.
        if (instance == null) {
            synchronized (PretreatManager.class) {
                if (instance == null) {
                    instance = new PretreatManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Marks the community, friend and relation steps as "break", which isFlowFinished counts as
     * having a result.
     */
    public void resetFlow() {
        flowState.setAlreadyAddBBS("break");
        flowState.setAlreadyAddFriend("break");
        flowState.setAlreadyAddRelation("break");
    }

    /**
     * Returns the single instance so setters can be chained before readClipboard.
     */
    public PretreatManager setCreateAccount(boolean createAccount) {
        this.createAccount = createAccount;
        return instance;
    }

    public PretreatManager setSkipDialog(boolean skipDialog) {
        this.skipDialog = skipDialog;
        return instance;
    }

    public void readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        String code = null;
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                CharSequence charSequence = item.getText();
                String text = charSequence == null ? null : charSequence.toString();
                if (!TextUtils.isEmpty(text)) {
                    //查找被同一个符号包裹、长度为10的密令
                    for (String clipSymbol : clipSymbols) {
                        int firstIndex = text.indexOf(clipSymbol);
                        int lastIndex = text.lastIndexOf(clipSymbol);
                        // Example: "x¥AbCdEfGhIj¥y" gives first 1 and last 12, and 12 - 1 - 1 =
                        // 10, so the code is "AbCdEfGhIj". Only the outermost pair of each symbol
                        // is checked, so a text holding the symbol three times matches only if the
                        // outer two enclose ten characters.
                        if (firstIndex != -1 && lastIndex != -1 && lastIndex > firstIndex && lastIndex - firstIndex - 1 == 10) {
                            code = text.substring(firstIndex + 1, lastIndex);
                            Log.d(tag, "readClipData " + "firstIndex:" + firstIndex + ",lastIndex:" + lastIndex);
                            Log.d(tag, "readClipData " + "substring:" + code);
                            break;
                        }
                    }
                }
            }
        }
        // Stays null when no symbol matched, which makes hasPassword false.
        clipText = code;
        hasPassword = !TextUtils.isEmpty(clipText);
        Log.d(tag, "build clipData:" + clipText + "isHavePsw:" + hasPassword);

        //需要引导时
        if (needsSetup) {
            if (hasPassword) {
                flowState.setHavePsw(true);
            }
            Log.d(tag, "parserClip isCreateAcc:" + createAccount);
            // Auto-creation: the 51001 answer logs in, then continues with the invite lookup or
            // publishes the flow; the timestamp is the only parameter.
            if (createAccount) {
                Log.d(tag, "自动创建账户");
                CreateAccountRequest createAccountRequest = new CreateAccountRequest(51001, this);
                createAccountRequest.setParams(String.valueOf(System.currentTimeMillis()));
                RequestManager.getInstance().addRequest(createAccountRequest);
            } else {
                // Without auto-creation the code is wiped from the clipboard here, before login
                // opens.
                clearClipboard();
                if (!skipDialog) {
                    LoginLauncher.startLogin(context, true);
                }
            }
            // Returns so the logged-in and not-logged-in branches below never run during setup.
            return;
        }

        //如果已经登入了
        if (SessionUtil.isLoggedIn()) {
            // A logged-in user with a code goes straight to the invite lookup; without a code
            // nothing happens.
            if (hasPassword) {
                requestInviteInfo();
            }
            return;
        }

        //不需要引导并且没有登入
        if (!skipDialog) {
            LoginLauncher.startLogin(context, true);
        }
    }

    /**
     * Sends clipText as the lookup key; the answer arrives as 51003 in onHttpResponse and failures
     * in onHttpError.
     */
    private void requestInviteInfo() {
        Log.d(tag, "获取邀请人信息");
        InviteInfoRequest inviteInfoRequest = new InviteInfoRequest(51003, this);
        inviteInfoRequest.setParams(clipText);
        RequestManager.getInstance().addRequest(inviteInfoRequest);
    }

    private void clearClipboard() {
        Log.d(tag, "清除粘贴版");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Overwrites the clip with spaces; readClipboard later finds no symbol in it, so the code
        // is not read again.
        ClipData clipData = ClipData.newPlainText(null, "      ");
        clipboard.setPrimaryClip(clipData);
    }


    /**
     * Stores the new user's identifiers in CategoryCache and the session, fires follow-up requests
     * 111, 180002 and 10001, whose ids onHttpResponse does not handle, and broadcasts a home
     * refresh.
     */
    public void loginSuccess(User user) {
        CategoryCache.put("super_star_id", user.getInviterType());
        user.setUserType("1");
        CategoryCache.put("CenterUserId", user.getCenterUserId());
        CategoryCache.put("openid", user.getOpenid());
        CategoryCache.put("refreshToken", user.getRefreshToken());
        CategoryCache.put("laxinRefreshToken", user.getRefreshToken());
        CategoryCache.put("laxinOpenId", user.getOpenid());
        Log.i("Tuita", "loginSuccess:" + user);
        Log.i("laxinRefreshToken", "loginSuccess");
        AppSession.getInstance().setUser(user);
        CategoryCache.put("user_update", true);

        UserLoginRequest userLoginRequest = new UserLoginRequest(context);
        userLoginRequest.send(111, user.token(), this);
        LiveEntryManager.init(context);
        LiveEntryManager.setUserInfo("" + user.userId(), user.name(), user.image());

        MySelfInfo.getInstance().setId("" + user.userId());

        UserRequests.request(180002, this, user.userId());
        // Long.parseLong throws if the session user id is not numeric; when called from the 51001
        // handler, that is treated as a failed account creation.
        PreferenceUtil.getInstance().putLong(Long.parseLong(AppSession.getInstance().getUserId()), "community_last_refresh_time", 1L);
        CategoryCache.put("ydy_trade_username", TextCodec.encode(user.userName()));
        // The stored trade password is the current time in milliseconds, passed through
        // TextCodec.encode.
        CategoryCache.put("ydy_trade_password", TextCodec.encode(String.valueOf(System.currentTimeMillis())));
        LoginInfoRequest loginInfoRequest = new LoginInfoRequest(10001, this);
        loginInfoRequest.setDefaultParams();
        RequestManager.getInstance().addRequest(loginInfoRequest);


        // 登录后刷新首页
        Intent updateHomeWeb = new Intent("com.updatehomeWebview");
        context.sendBroadcast(updateHomeWeb);


        if(AppFlavor.isYuntong()){
            //发送刷新云通首页数据的广播
            Intent refreshYetongHome = new Intent("action_flush_yuntong_home_data");
            context.sendBroadcast(refreshYetongHome);
        }
        if (AppFlavor.isStatusCheckEnabled() ) {
            // Casts the kept Context, so it must be an Activity when this check is enabled; the
            // result callback does nothing.
            new StatusChecker((Activity)context, new StatusChecker.Callback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                }
            }).start();
        }

    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        // Each case parses its own body type with Gson; ids without a case, such as the requests
        // sent from loginSuccess, fall to default and are ignored.
        int id = response.getRequestId();
        NetResponse resp = (NetResponse) response.getResult();
        switch (id) {
            case 51001://创建用户
                try {
                    // Any failure in this case is handled as a failed account creation.
                    JsonObject data = resp.getBody();
                    Gson gson = new Gson();
                    user = gson.fromJson(data.toString(), User.class);
                    loginSuccess(user);
                    flowState.setAlreadyCreateUser("success");
                    Log.d(tag, "账户创建成功：" + data.toString());
                    if (AppFlavor.isCloudChain()) {
                        context.startActivity(new Intent(context, CloudChainCommunityGuideActivity.class));
                    }

                    // Setup is over once an account exists, so a later readClipboard takes the
                    // logged-in path.
                    needsSetup = false;
                    // With a code, the flow continues through the invite lookup and is published
                    // when its steps finish; without one, it is published now.
                    if (hasPassword) {
                        requestInviteInfo();
                    } else {
                        showInviteWindow();
                    }

                    // Requested in both cases; its answer, 51006, may join orgs or open a circle.
                    SilenceRequest silenceRequest = new SilenceRequest(51006, this);
                    silenceRequest.setParams(AppFlavor.getSilenceParams());
                    RequestManager.getInstance().addRequest(silenceRequest);
                } catch (Exception e) {
                    onHttpError(response);
                }

                break;

            case 51002:

                try {
                    JsonObject body = resp.getBody();
                    Gson gson = new Gson();
                    AddFriendInfo addFriendInfo = gson.fromJson(body, AddFriendInfo.class);
                    Log.d(tag, "添加社群或朋友成功:" + body.toString());

                    // A null parse result changes no step and shows nothing. had_friend 1 means
                    // success, 0 failed, anything else break.
                    if (addFriendInfo != null) {
                        //朋友添加是否失败
                        if (addFriendInfo.getHad_friend() == 1) {
                            flowState.setAlreadyAddFriend("success");
                        } else if (addFriendInfo.getHad_friend() == 0) {
                            flowState.setAlreadyAddFriend("failed");
                        } else {
                            flowState.setAlreadyAddFriend("break");
                        }

                        // had_org 0 counts as failed only for a free community; for a paid one,
                        // and for values other than 0 or 1, the step is break.
                        if (addFriendInfo.getHad_org() == 1) {
                            flowState.setAlreadyAddBBS("success");
                            // 有币时记录币信息
                            if (addFriendInfo.getCoin_num() > 0) {
                                flowState.setCoin_logo(addFriendInfo.getCoin_logo());
                                flowState.setCoin_name(addFriendInfo.getCoin_name());
                                flowState.setCoin_num(addFriendInfo.getCoin_num());
                                flowState.setOrg_name(addFriendInfo.getOrg_name());
                            }
                        } else if (addFriendInfo.getHad_org() == 0) {
                            if (addFriendInfo.getIs_payorg() == 0) {
                                flowState.setAlreadyAddBBS("failed");
                            } else {
                                flowState.setAlreadyAddBBS("break");
                            }
                        } else {
                            flowState.setAlreadyAddBBS("break");
                        }

                        //社群是收费还是免费
                        if (addFriendInfo.getIs_payorg() == 0) {
                            // Any is_payorg other than 0 counts as pay.
                            flowState.setCommunityType("free");
                        } else {
                            flowState.setCommunityType("pay");
                        }

                        // The window appears from whichever answer completes the last outstanding
                        // step.
                        if (isFlowFinished()) {
                            showInviteWindow();
                        }
                    }


                } catch (Exception e) {
                    onHttpError(response);
                }
                break;

            case 51003:

                try {
                    JsonObject body = resp.getBody();
                    Log.d(tag, "获取邀请人信息成功:" + body.toString());
                    Gson gson = new Gson();
                    InviteInfo inviteInfo = gson.fromJson(body, InviteInfo.class);
                    flowState.setAlreadyInviteInfo("success");
                    // inviteInfo is used before the null check below; a null result throws and is
                    // handled as a failed lookup.
                    flowState.setInvited_Name(inviteInfo.getUsername());
                    flowState.setInvited_Icon(inviteInfo.getUser_image());

                    flowState.setCommunity_Icon(inviteInfo.getLogo_url());
                    flowState.setCommunity_Name(inviteInfo.getOrganization());
                    flowState.setCommunity_Alias(inviteInfo.getOrg_alias());


                    String org_alias = null;
                    // Only a community invite (shequn_invite 1) passes the org alias to the friend
                    // request and sets joinedInvite; otherwise the alias stays null.
                    if (inviteInfo != null && inviteInfo.getShequn_invite() == 1) {
                        org_alias = inviteInfo.getOrg_alias();
                        joinedInvite = true;
                    }

                    String friendid = inviteInfo.getUserid();
                    Log.d(tag, "添加好友 org_alias：" + org_alias + "，friendid：" + friendid);
                    // The friend request is always sent; its 51002 answer sets both the friend and
                    // community steps.
                    AddFriendRequest addFriendRequest = new AddFriendRequest(51002, this);
                    addFriendRequest.setParams(org_alias, AppSession.getInstance().getUserId(), friendid);
                    RequestManager.getInstance().addRequest(addFriendRequest);

                    //建立关系链
                    if (inviteInfo != null && inviteInfo.getHave_relation() != 1) {
                        Log.d(tag, "建立关系链");
                        CreateRelationRequest request = new CreateRelationRequest(51004, this);
                        request.setParams(context, inviteInfo);
                        RequestManager.getInstance().addRequest(request);
                    } else {
                        // A relation already in place (have_relation 1) marks the step break at
                        // once, so isFlowFinished need not wait for a 51004 answer.
                        flowState.setAlreadyAddRelation("break");
                    }


                } catch (Exception e) {
                    onHttpError(response);
                }
                break;

            case 51004:

                try {
                    JsonObject body = resp.getBody();
                    Log.d(tag, "创建关系链成功:" + body.toString());
                    Gson gson = new Gson();
                    BuildChainInfo buildChainInfo = gson.fromJson(body, BuildChainInfo.class);
                    String has_relation = buildChainInfo.getHave_relation();
                    // have_relation comes back as a string: "0" is failed, "1" success, anything
                    // else break.
                    if (TextUtils.equals(has_relation, "0")) {
                        //0表示 添加失败
                        flowState.setAlreadyAddRelation("failed");
                    } else if (TextUtils.equals(has_relation, "1")) {
                        //1表示添加成功
                        flowState.setAlreadyAddRelation("success");
                    } else {
                        flowState.setAlreadyAddRelation("break");
                    }

                    if (isFlowFinished()) {
                        showInviteWindow();
                    }

                } catch (Exception e) {
                    onHttpError(response);
                }


                break;

            case 51006:
                Gson AddSilenceGson = new Gson();
                java.lang.reflect.Type AddSilencetype = new TypeToken<BusinessAddSilenceOfficial>() {
                }.getType();
                silenceOfficial = AddSilenceGson.fromJson(resp.getBody(), AddSilencetype);

                // With is_join 1 and a non-empty join_org, one 51007 join request is sent per
                // alias; open_org is then opened from the matching 51007 answer instead of here.
                if (silenceOfficial.getIs_join() == 1 && silenceOfficial.getJoin_org() != null && silenceOfficial.getJoin_org().size() > 0) {
                    for (String orgAlias : silenceOfficial.getJoin_org()) {
                        JoinOrgRequest joinOrgRequest = new JoinOrgRequest(51007, this);
                        joinOrgRequest.setParams(orgAlias, AppSession.getInstance().getUserId(), "1", "0");
                        RequestManager.getInstance().addRequest(joinOrgRequest);
                    }
                } else {
                    if (silenceOfficial.getIs_open() == 1 && !TextUtils.isEmpty(silenceOfficial.getOpen_org())) {
                        // Casts the kept Context to Activity, so it must be one.
                        CircleLauncher.startCircle((Activity) context, silenceOfficial.getOpen_org(), "");
                    }
                }
                break;
            case 51007:
                //如果粘贴了邀请信息跳过邀请请求
                if (hasPassword && joinedInvite) {
                    // Returns rather than breaks; nothing follows the switch, so the effect is the
                    // same.
                    return;
                }
                Gson joinOrgGson = new Gson();
                Type joinOrgType = new TypeToken<BusinessVipJoinBean>() {
                }.getType();
                BusinessVipJoinBean joinBean = joinOrgGson.fromJson(resp.getBody(), joinOrgType);
                // Only the answer for the org named in open_org, with is_open 1, opens the
                // community screen; answers for other aliases are dropped.
                if (silenceOfficial != null && !TextUtils.isEmpty(silenceOfficial.getOpen_org()) && silenceOfficial.getOpen_org().equals(joinBean.getOrg_alias())
                        && silenceOfficial.getIs_open() == 1) {
                    BusinessCommunityActivity.invoke(context, "", joinBean.getOrg_logo(), joinBean.getOrg_name(), silenceOfficial.getOpen_org(), joinBean.getCoin_name(), joinBean.getCoin_num(), joinBean.getJoin_type());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
        // Only 51001 to 51004 have error handling; failures of other ids, including 51006 and
        // 51007, are ignored.
        switch (response.getRequestId()) {
            case 51001://创建用户回调
                Log.d(tag, "创建账户失败:");
                // Clearing needsSetup means a later readClipboard no longer tries to create an
                // account.
                needsSetup = false;
                flowState.setAlreadyCreateUser("failed");
                if (!skipDialog) {
                    LoginLauncher.startLogin(context, true);
                }
                break;

            case 51002:
                Log.d(tag, "添加朋友失败");
                // A failed friend request also fails the community step, since both come from the
                // same 51002 answer.
                flowState.setAlreadyAddFriend("failed");
                flowState.setAlreadyAddBBS("failed");
                if (isFlowFinished()) {
                    showInviteWindow();
                }
                break;

            case 51003:
                Log.d(tag, "获取邀请人信息失败");
                flowState.setAlreadyInviteInfo("failed");
                // Published at once without checking isFlowFinished, which would report finished
                // anyway after this failure.
                showInviteWindow();
                break;

            case 51004:
                Log.d(tag, "建立关系链");
                flowState.setAlreadyAddRelation("failed");
                if (isFlowFinished()) {
                    showInviteWindow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpStart(HttpResponse response) {

    }

    /**
     * Decides whether to clear the clipboard, then hands the flow state to FlowStateStore when an
     * Activity is registered.
     */
    private void showInviteWindow() {
        boolean firstFlowSuc = false;
        // When the invite joined a community, that step must not have failed for the first part to
        // count as done; without such an invite it always counts.
        if (joinedInvite) {
            if ("failed" == (flowState.getAlreadyAddBBS())) {
                firstFlowSuc = false;
            } else {
                firstFlowSuc = true;
            }
        } else {
            firstFlowSuc = true;
        }
        //完成清粘贴板
        if (firstFlowSuc && "failed" != flowState.getAlreadyAddRelation()) {
            // A code left on the clipboard is found again by the next readClipboard.
            clearClipboard();
        }

        Log.d(tag, "showInviteWindow:" + new Gson().toJson(flowState));

        // With no live Activity in ActivityHolder, the state is neither published nor reset.
        if (ActivityHolder.getInstance().getActivity() != null) {
            FlowStateStore.getInstance().update(flowState);
            //重置一些状态
            flowState.setHavePsw(false);
            // Both resets follow publishing, so the next run starts without the code flag or the
            // account result.
            flowState.setAlreadyCreateUser("break");
        }
    }

    /**
     * Called after each step's answer; unless account creation or the invite lookup failed,
     * community, friend and relation all need a non-empty value, with "break" counting as one.
     */
    public boolean isFlowFinished() {
        //创建账户或获取邀请人信息失败
        if (flowState.getAlreadyCreateUser() == "failed" || flowState.getAlreadyInviteInfo() == "failed") {
            return true;
        }
        //社群、好友、关系链都已有结果
        return !TextUtils.isEmpty(flowState.getAlreadyAddBBS()) && !TextUtils.isEmpty(flowState.getAlreadyAddFriend()) && !TextUtils.isEmpty(flowState.getAlreadyAddRelation());
    }

}
