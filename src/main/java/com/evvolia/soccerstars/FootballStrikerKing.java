/*
 * Hosts a Cocos2d-x game whose logic lives in the native library "MyGame", and links it to the
 * Android services around it. onCreate sets up consent managers, ads, Play billing and Google
 * sign-in, then sends the country and language codes to native code. Requests from the game reach
 * mHandler as Message codes (MSG_*), and handleMessage turns each one into an ad, store, link,
 * sign-in, leaderboard or achievement action. Results go back through the static native done*
 * methods, often as a byte array whose first byte is a J_* action code. The static helpers reach
 * the activity through mAct, so they rely on onCreate having run first.
 */
package com.evvolia.soccerstars;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.evvolia.admob.EvvoliaAdMob;
import com.evvolia.door.callShop;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseListener;
import com.evvolia.util.AgreeManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.MoreManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FootballStrikerKing extends Cocos2dxActivity {
public final String FREE_GAME	= "0";
/**
 * The no-argument Handler binds to the thread that builds the activity, which is the main thread,
 * so handleMessage runs on the UI thread.
 */
public MyHandler mHandler = new MyHandler(this);
/**
 * DEBUG_ON is a false constant, so this returns at once and nothing is ever logged.
 */
public static void my_debug(String str){ if(DEBUG_ON == false) return; android.util.Log.e("jni_err",str); }
/**
 * Market kinds read by the MSG_MOREGAMES case through m_nMarketKind; TEST_MODE has no case there,
 * so that kind opens nothing.
 */
private static final int TEST_MODE = 0;
private static final int T_STORE = 1;
private static final String TAG = "Cocos2dxActivity";
private static final String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
private static final String MY_MIDAD_UNIT_ID = "YOUR_MIDDLE_AD_UNIT_ID";
private static final String MY_INTERAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
private static final String ADREWARD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";
public AgreeManager agrManager;
public GdprManager gdprManager;
public MoreManager moreManager;
/**
 * Array order matters: a product's index is what chargeResult reports to native code, what
 * MSG_CHARGE's arg1 selects, and the field position in the price string given to doneInappList.
 */
public static String[] ITEM_CODE = {
	    "soccerstars_gold_3000",
	    "soccerstars_gold_5000",
	    "soccerstars_gold_10000",
		"soccerstars_gold_30000"	,
		"soccerstars_gold_50000"	,
		"soccerstars_gold_100000"};
/**
 * Sent as the gameid form field with every reward request in doReward.
 */
private String GAMEID = "1317";
public static final boolean DEBUG_ON = false;
static final int NETWORK_ERROR = 9001;
static final int RC_SELECT_PLAYERS = 10000;
static final int RC_INVITATION_INBOX = 10001;
static final int RC_WAITING_ROOM = 10002;
static final int RC_REQUEST = 10003;
static final int RE_LEADERBOARD = 2000;
static final int RE_ACHIEVEMENTS = 2001;
public final int SAVEDGAMEKIND_RESULT	=	0;
public final int SAVEDGAMEKIND_ETC		=	1;
/**
 * Size of the mJniMsg and mRecvMsg buffers.
 */
static final int MESSAGE_LEN		= 13;
static final int INTMESSAGE_LEN = 14;
/**
 * J_* codes go to native code, either in byte 0 of mJniMsg or as the nAction argument of
 * doneIntMessage.
 */
public static final byte J_REWARDED_ADLOADED	= 99;
public static final byte J_ONREWARDED		= 100;
public static final byte J_PURCHASE	= 122;
public static final byte J_WAIT		= 121;
public static final byte J_ACHIEVEMENTCALLBACK		= 120;
public static final byte J_REWARD		= 118;
public static final byte J_ERROR			= 117;
public static final byte J_DISCONNECT	= 116;
public static final byte J_MULTIWAITING	= 109;
public static final byte J_INVITE		= 110;
public static final byte J_GOO			= 112;
public static final byte J_BACK			= 113;
public static final byte J_SAVEDGAME_RELOAD	= 114;
public static final byte J_SAVEDGAME_SAVE		= 115;
public static final byte P_DISKSHOT		= 73;
public static final byte P_LVINFO		= 66;
public static final byte P_EXITWATINGROOM= 78;
public static final byte P_GAME_EXIT		= 79;
public static final byte P_GAME_EMOTICON	= 80;
public static final byte P_GAME_MULTISCORE= 75;
public static final byte P_GAME_RESULTEXIT	= 82;
public static final byte P_MULTILOSE	= 76;
public static final byte P_GAME_FORMATIONCHANGE	= 81;
public static final byte P_POSREVISION		= 74;
public static final byte P_TURNOVER		= 72;
public static final byte P_STANDBY		= 71;
public static final byte P_FIRSTSHOTSELECT	= 70;
public static final byte P_REMATCH		= 77;
public static final byte P_WINLOSECOUNT	= 69;
public static final byte P_NATION			= 65;
public static final byte P_FORMATIONINFO		= 68;
public static final byte P_TEAMINFO		= 67;
public static final byte J_SDKVER				= 97;
public static final byte J_NATION			= 98;
public static final byte J_GAME_BREAKBALLCOUNT	= 99;
public static final byte J_ENEMYWIN			= 103;
public static final byte J_ENEMYLOSE		= 104;
public static final byte J_GAME_REMATCH	= 105;
public static final byte J_GAME_EXIT		= 106;
public static final byte J_GAME_ENEMYEXIT	= 107;
public static final byte J_GAME_DISCONNECT = 108;
/**
 * Values of Message.what handled by MyHandler; the switch has no default, so a code without a case
 * is ignored.
 */
public static final int MSG_GAME_MULTIGAME			= 20;
public static final int MSG_GAME_NATION				= 21;
public static final int MSG_GAME_LVINFO				= 22;
public static final int MSG_GAME_TEAMINFO			= 23;
public static final int MSG_GAME_FORMATIONINFO		= 24;
public static final int MSG_GAME_WINLOSECOUNT		= 25;
public static final int MSG_GAME_FIRSTSHOTSELECT	= 27;
public static final int MSG_GAME_STANDBY			= 28;
public static final int MSG_GAME_TURNOVER			= 29;
public static final int MSG_GAME_DISKSHOT			= 30;
public static final int MSG_GAME_POSREVISION		= 31;
public static final int MSG_GAME_FORMATIONCHANGE	= 32;
public static final int MSG_GAME_RESULTEXIT			= 33;
public static final int MSG_GAME_EMOTICON			= 34;
public static final int MSG_GAME_MULTISCORE			= 35;
public static final int MSG_GAME_MULTILOSE			= 36;
public static final int MSG_GAME_REMATCH			= 37;
public static final int MSG_EXITWATINGROOM			= 38;
public static final int MSG_GAME_EXIT				= 39;
public static final int MSG_CHARGE					= 51;
public static final int MSG_EXIT					= 52;
public static final int MSG_REWARD					= 53;
public static final int MSG_GOOLOGIN				= 40;
public static final int MSG_GOOLOGOUT				= 41;
public static final int MSG_SHOWMIDAD				= 80;
public static final int MSG_HIDEMIDAD				= 81;
public static final int MSG_SHOWAD					= 82;
public static final int MSG_FULLAD					= 84;
public static final int MSG_FACEBOOK_LINK			= 90;
public static final int MSG_RECOMMAND				= 101;
public static final int MSG_REVIEW					= 102;
public static final int MSG_MOREGAMES				= 103;
public static final int MSG_ADREWARD_SHOW			= 86;
public static final int MSG_LEADERBOARD_VIEW					= 70;
public static final int MSG_ACHIEVEMENTS_VIEW					= 71;
public static final int MSG_ACHIEVEMENTS_RECODE					= 72;
public static final int MSG_LEADERRECORD_ONLINERANKING			= 73;
public static final int MSG_LEADERRECORD_AMATEUR_CHAMPIONCOUNT	= 74;
public static final int MSG_LEADERRECORD_PRO_CHAMPIONCOUNT		= 75;
public static final int MSG_LEADERRECORD_WORLDCLASS_CHAMPIONCOUNT	= 76;
public static final int MSG_LEADERRECORD_STARCOUNT						= 77;
public static final int MSG_DISCONNECT=66;
public static final int MSG_SAVEDGAME_SAVE					= 42;
public static final int MSG_SAVEDGAME_LOAD					= 43;
private static final int GOOGLE_MARKET = 4;
/**
 * Static and fixed at GOOGLE_MARKET, so MSG_MOREGAMES takes the Google store branch unless other
 * code changes it.
 */
public static int m_nMarketKind = GOOGLE_MARKET;

public static final int MSG_HIDEAD				= 83;
public static final int MSG_INVITATION_VIEW 			= 61;
public static final int MSG_INVITEFRIEND_VIEW			= 60;
public static final int MSG_ACCEPT_INVITE	= 64;
public static final int MSG_VER	= 122;
public static final int MSG_VIEW_GAMEEXIT	= 115;
public static final int MSG_TOAST	= 93;
public static final int MSG_SHARELINK	= 92;
public static final int MSG_YOUTUBE_LINK	= 91;
public static final int MSG_HELP	= 94;
public static final int MSG_GMOBIRIXLINK	= 104;
/**
 * Values of arg1 for MSG_ACHIEVEMENTS_RECODE; they are final ints with constant values, which lets
 * them serve as case labels.
 */
public final int eAchievementList_SetPieceFirstStage		= 0;
public final int eAchievementList_SetPieceStage50			= 1;
public final int eAchievementList_OnlineFirstStage			= 2;
public final int eAchievementList_Online100Win				= 3;
public final int eAchievementList_AmateurChanmpion10		= 4;
public final int eAchievementList_ProChanmpion50			= 5;
public final int eAchievementList_WorldClassChanmpion100	= 6;
public final int eAchievementList_Setpiece3Star				= 7;
public final int eAchievementList_SetPieceStar				= 8;
/**
 * Codes passed to doneCountryCode and doneLangageCode; only ENG, KR and JP are ever chosen for the
 * country.
 */
public final int NATIONKIND_ENG		= 0;
public final int NATIONKIND_KR		= 1;
public final int NATIONKIND_JP		= 2;
public final int NATIONKIND_ZH_TW	= 3;
public final int NATIONKIND_ES		= 4;
public final int NATIONKIND_RU		= 5;
public final int NATIONKIND_PT		= 6;
public final int NATIONKIND_DE		= 7;
public final int NATIONKIND_FR		= 8;
public final int NATIONKIND_ZH_CN	= 9;
public final int NATIONKIND_IT		= 10;
public final int NATIONKIND_TH		= 11;
public final int NATIONKIND_IN		= 12;
public final int NATIONKIND_VI		= 13;
public final int NATIONKIND_HI		= 14;
public final int NATIONKIND_TR		= 15;
public int m_nNationKind;
/**
 * Filled from the network country ISO in onCreate; an empty value goes to native code as "zz".
 */
public String strContry = "";
public String strEnemyName = "";
public boolean bEnemyConnect = false;
public String mstrPid;
public String mStrToast;
public String[] mStrSaveGamePath	= new String[4];
public String[] mStrSaveGameIndex	= new String[4];
String mPackageName = "";
public String m_strLanguage = null;
    public Toast m_ToastMsg = null;
/**
 * Points to the running instance. Static helpers dereference it without a null check, and
 * duplicate instances finish before they assign it.
 */
public static FootballStrikerKing mAct = null;
/**
 * Used as the idx field when MSG_REWARD calls doReward.
 */
public static String mStrUUID	= null;
EvvoliaAdMob myAdmob;
/**
 * Static, so one wait dialog at most exists for the process; null means none is showing or
 * pending.
 */
static ProgressDialog waitDialog = null;
public String mIncomingInvitationId = null;
boolean m_bQuickStartGame = true;
public googlePlayServiceHelper mGooglePlayHelper;
private boolean mResolvingConnectionFailure = false;
private boolean mAutoStartSignInflow = true;
private boolean mSignInClicked = false;
public byte[] mSigninNextAction = new byte[4];
/**
 * Shared outgoing buffer: byte 0 holds the J_* action and later bytes hold data. It is never
 * cleared, so bytes a caller does not set keep earlier values.
 */
public byte[] mJniMsg = new byte[MESSAGE_LEN];
public byte[] mRecvMsg = new byte[MESSAGE_LEN];
static{
    	try {
    		System.loadLibrary("MyGame");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }    
    @Override
    protected void onCreate(Bundle savedInstanceState){  
        super.onCreate(savedInstanceState);
 
        // A launch that lands on top of an existing task finishes at once, before mAct and the
        // services are touched, so the original instance keeps owning them.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); strContry = tm.getNetworkCountryIso();
        // Set before init_admob and PaymentManager, whose callbacks reach the activity through
        // mAct.
        mAct = this;
		gdprManager = new GdprManager();
		gdprManager.init(this);
		
		agrManager = new AgreeManager();
		agrManager.init(this);		
		init_admob();
         PaymentManager.getInstance(mAct).initialize(
          	new BillingClientStateListener() {
              @Override
              public void onBillingSetupFinished(BillingResult billingResult) {
                  int err = billingResult.getResponseCode();
                  // The SKU list and the purchase and product queries start only after a
                  // successful billing setup; a disconnection is ignored.
                  if (err == BillingClient.BillingResponseCode.OK) {
                      PaymentManager.getInstance(mAct).resetmSkuIdList(Arrays.asList(ITEM_CODE));            		  
            		  PaymentManager.getInstance(mAct).queryPurchases();
                      PaymentManager.getInstance(mAct).querySubPurchases();
                      PaymentManager.getInstance(mAct).getSkuDetailsAsync();
                  }
              }

              @Override
              public void onBillingServiceDisconnected() {
              }
          },
		new ProductDetailsResponseListener(){
			@Override
			public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
				int err = billingResult.getResponseCode();
				// On an error or a null list doneInappList is never called, so native code gets no
				// prices.
				if (err != BillingClient.BillingResponseCode.OK) return;
		        if (productDetailsList == null) return;
		        
	            // There is one slot more than there are products, and every slot starts empty, so
	            // a product missing from the response leaves an empty field.
	            String[] strPrice = new String[ITEM_CODE.length + 1];
	            for (int i = 0; i < strPrice.length; i++) {strPrice[i] = "";}
	            
	            for (ProductDetails details : productDetailsList) {
	                String sku = details.getProductId();
	                String type = details.getProductType();
	                // Only in-app products with a one-time offer get a price; other product types
	                // are skipped.
	                if (type.equals(BillingClient.ProductType.INAPP)) {
	                	if(details.getOneTimePurchaseOfferDetails() != null) {
		                    String price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
	                        for (int i = 0; i < ITEM_CODE.length; i++) {
	                            if (sku.equals(ITEM_CODE[i])) {
	                                strPrice[i] = price;
	                                break;
	                            }
	                        }	                	
	                	}
	                }
	            }
                
                // Joins the slots with "|". With six codes the result is "p0|p1|p2|p3|p4|p5|",
                // whose seventh field is always empty.
                String strtempPrice = "";
                for (int i = 0; i < ITEM_CODE.length + 1; i++) {
                    if (i == 0) strtempPrice =strPrice[i];
                    else strtempPrice += "|" + strPrice[i];
                }
        		my_debug("strtempPrice "	+ strtempPrice);
        		my_debug("strChargePrice "	+ strPrice);
                doneInappList(strtempPrice);         
          	}    	},
			new PurchaseListener() {
				@Override
				public void onSuccess(Purchase purchase) {
		            // A purchase can carry several product ids. Each one found in ITEM_CODE is
		            // reported by its index: "soccerstars_gold_10000" gives chargeResult(2).
		            // Unknown ids are ignored.
		            List<String> itemCode = purchase.getProducts();
		            for (String code : itemCode) {
		                for (int i = 0; i < ITEM_CODE.length; i++)
		                    if (code.equals(ITEM_CODE[i]))
		                    {
		                        chargeResult(i);
		                        break;
		                    }
		            }
				}

				@Override
				public void onFail() {
				}
			});
        mGooglePlayHelper = new googlePlayServiceHelper();
        googlePlayServiceHelper.init(true);
	    // Builds the Games sign-in client, asking for a server auth code for the web client id
	    // stored in resources.
	    mGooglePlayHelper.mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
		            .requestServerAuthCode(getString(R.string.default_web_client_id))
		            .build());
        
        if(strContry.length() == 0) doneGooPlayNation("zz");
        else doneGooPlayNation(strContry);
           

        // Only "kr" and "jp" map to their own country code; every other network country, including
        // an empty one, reports ENG.
        if(strContry.equals("kr")) doneCountryCode(NATIONKIND_KR);
        else if(strContry.equals("jp")) doneCountryCode(NATIONKIND_JP);
        else doneCountryCode(NATIONKIND_ENG);
        // Language is read separately from the country. For Chinese, "zh_CN" or any locale string
        // containing "Hans" counts as simplified, and other Chinese locales such as zh_TW count as
        // traditional.
        m_strLanguage = Locale.getDefault().getLanguage();
        if(m_strLanguage.equals("ko")) doneLangageCode(NATIONKIND_KR);
        else if(m_strLanguage.equals("ja")) doneLangageCode(NATIONKIND_JP);
        else if(m_strLanguage.equals("zh")) 
        {
        	if(Locale.getDefault().toString().equals("zh_CN")) doneLangageCode(NATIONKIND_ZH_CN); 
        	else if(Locale.getDefault().toString().contains("Hans")) doneLangageCode(NATIONKIND_ZH_CN);
        	else doneLangageCode(NATIONKIND_ZH_TW);
        }
        else if(m_strLanguage.equals("es")) doneLangageCode(NATIONKIND_ES); 
        else if(m_strLanguage.equals("ru")) doneLangageCode(NATIONKIND_RU); 
        else if(m_strLanguage.equals("pt")) doneLangageCode(NATIONKIND_PT); 
        else if(m_strLanguage.equals("de")) doneLangageCode(NATIONKIND_DE); 
        else if(m_strLanguage.equals("fr")) doneLangageCode(NATIONKIND_FR); 
        else if(m_strLanguage.equals("it")) doneLangageCode(NATIONKIND_IT); 
        else if(m_strLanguage.equals("th")) doneLangageCode(NATIONKIND_TH); 
        else if(m_strLanguage.equals("in")) doneLangageCode(NATIONKIND_IN); 
        else if(m_strLanguage.equals("vi")) doneLangageCode(NATIONKIND_VI); 
        else if(m_strLanguage.equals("hi")) doneLangageCode(NATIONKIND_HI); 
        else if(m_strLanguage.equals("tr")) doneLangageCode(NATIONKIND_TR); 
		else doneLangageCode(NATIONKIND_ENG);
		keepScreenOn();mPackageName = getApplication().getPackageName();
		moreManager = new MoreManager();
		moreManager.init(mAct, "AOS_PACKAGE", "webp", 0);        
    }
	@Override
    protected void onResume() {  	
	my_debug("onResume1~~~~~~~~~~~~~~~~~~~~~~~~~~");	
        super.onResume();
        // Gives focus back to the GL view after resuming so that touch and key input reach the
        // game.
        if (getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance())
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
        // myAdmob stays null until MobileAds initialization finishes, so early lifecycle calls
        // skip it.
        if(myAdmob != null)
        	myAdmob.resume();
        
        if(mGooglePlayHelper != null) mGooglePlayHelper.onResume();
    }
 
    @Override
    protected void onPause() {
        if(myAdmob != null)
        		myAdmob.pause();
        super.onPause();
        if(mGooglePlayHelper != null) mGooglePlayHelper.onPause();
    }
    
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
    	// Every stop, including a move to the background, sends J_GAME_EXIT to native code, using
    	// only byte 0 of the shared buffer. Then it closes any wait dialog so that none is left
    	// over on return.
    	mJniMsg[0] = J_GAME_EXIT;
    	doneGooPlayMessage(mJniMsg);
    	
		dissmissWaitDialog();
	    super.onStop();
	}

	@Override
	protected void onDestroy() {
        if(myAdmob != null)
        	myAdmob.destroy();
        // Only the instance held in mAct tears down billing, so a duplicate instance finishing
        // from onCreate leaves the shared PaymentManager running.
        if(PaymentManager.bInitialized && mAct == this)
        	PaymentManager.getInstance(mAct).destroy();
	    super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result, sign-in included, to the helper, which tells them apart by request
		// code.
		mGooglePlayHelper.onActivityResult(requestCode, resultCode, data);
	}	
    void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void stopKeepingScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
       	   	
	/**
	 * These static ad helpers do nothing until init_admob's callback has created myAdmob.
	 */
	public static void showAd()
	{
        if(mAct.myAdmob != null)
        	mAct.myAdmob.bannerOnlyView(true);
	}

	public static void hideAd()
	{
        if(mAct.myAdmob != null) mAct.myAdmob.bannerOnlyView(false);    
	}
	public static void showmidAd()
	{
		// showmidAd and hidemidAd differ only in the second flag passed to admobsView.
		if(mAct.myAdmob != null) mAct.myAdmob.admobsView(false, true, false);    	
	}
	public static void hidemidAd()
	{
		if(mAct.myAdmob != null) mAct.myAdmob.admobsView(false, false, false);
	}

	public static void doFullAdOn()
	{
		if(mAct.myAdmob != null) mAct.myAdmob.fullOnlyView();    
	}
	
	/**
	 * The null check runs on the caller's thread, and the dialog is assigned later on the UI
	 * thread. The dialog is indeterminate and shows the please_wait string with an empty title.
	 */
	public void showWaitDialog() {

		if (waitDialog != null) {
			return;
		}
		mAct.runOnUiThread(new Runnable() { 
			@Override
			public void run() {

				waitDialog = ProgressDialog.show(mAct, "", mAct
						.getResources().getString(R.string.please_wait), true);
			}
		});
	}

	/**
	 * Returns at once when no dialog has been assigned yet. Otherwise it dismisses the dialog on
	 * the UI thread and resets waitDialog to null so the next showWaitDialog can create a new one.
	 */
	public void dissmissWaitDialog() {
        if (waitDialog == null) return; 
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (waitDialog != null) {
                            if (waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }
                        waitDialog = null;
                    }
                });
            }
        });
    }
	
	  
	/**
	 * Returns null if the URI cannot be parsed or no installed activity can view it; the
	 * MSG_RECOMMAND case checks for null before starting it.
	 */
	public static final Intent shopDeveloperSiteGoogle(Activity context)
	{ 
		// 개발사 페이지 이동을 위한 google market의 딥링크
		String strUrl = "http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
		Intent intent;
		ComponentName componentName;
		try {
			Uri uri = Uri.parse(strUrl);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			// Intent를 처리할 Activity가 없으면 시작하지 않는다.
			componentName = intent.resolveActivity(mAct.getPackageManager());
		} catch (Exception e) {
			return null;
		}
		
		if (componentName == null) {
			return null;
		}
    	return intent;
	}
	
	// 스테이지 결과: Sd카드에 저장된 결과가 서버 결과보다 짧으면 true.
	private boolean isCompareStageResult(String p_strServerResult, String p_strAndroidResult) {
		FileInputStream is = null;
		String strSavedResult = "";
		try {
			is = new FileInputStream(p_strAndroidResult);
		} catch (Throwable e) {
			return true;
		}
		try {
			for (;;) {
				int data = is.read();
				if (data == -1)
		    			break;
				strSavedResult += (char) data;
			}
		} catch (FileNotFoundException e1) {
			return true;
		} catch (IOException e) {
			// 읽은 데까지로 비교한다
		} finally {
				try { is.close(); } catch (IOException e) { }
		}
		
		if(p_strServerResult.length() > strSavedResult.length()) {
			my_debug("length long");
			return true;
		}
		my_debug("length shut");
		mJniMsg[0] = J_SAVEDGAME_RELOAD;
    	mJniMsg[1] = 4;
    	doneGooPlayMessage(mJniMsg);
		
		return false;
	}	
	
	// GameReward.aspx 에 idx 와 gameid 를 보낸다
	public static void doReward(String p_strUuid) { 
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					String params = "idx=" + URLEncoder.encode(p_strUuid, "UTF-8");
		    		params += "&gameid=" + URLEncoder.encode(mAct.GAMEID, "UTF-8");
					
					URL url = new URL("http://reward.example:33364/GameData/GameReward.aspx");
					conn = (HttpURLConnection)url.openConnection();
					// Connect and read each time out after 5 seconds and then end up in the catch,
					// which reports -1.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					conn.setDefaultUseCaches(false);
		
					DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
					ds.write(params.getBytes("UTF-8"));
					ds.flush();
		
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					// Only the first line of the reply is used. An empty body gives null, and
					// parseInt then throws, which reports -1.
					String returnData = br.readLine();
					ds.close();
					br.close();
					int nRet = Integer.parseInt(returnData);
					if(nRet>0) doneIntMessage(J_REWARD, nRet, 0, 0);
					else doneIntMessage(J_REWARD, -1, 0, 0);
				} catch (Exception e) {
					doneIntMessage(J_REWARD, -1, 0, 0);
				} finally {
					if (conn != null) conn.disconnect();
				}
		    }
		}).start();
	}
		
	/**
	 * Shows a plain alert with a single OK button that only closes it; the dialog is built on this
	 * activity, so call it from the UI thread.
	 */
	public void purError(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNeutralButton("OK", null);
        AlertDialog alert = builder.create();
        alert.show();
    }
    
	/**
	 * Forwards the purchased product's ITEM_CODE index to native code as J_PURCHASE.
	 */
	public static void chargeResult(int nIndex) {
		doneIntMessage(J_PURCHASE, nIndex, 0, 0);
	}
	
	public static void goEvvoliaYouTube()
	{
		// Runs on the helper's handler. When the YouTube app is installed, the link is sent to
		// that package; if that fails, and when the app is missing, a plain VIEW intent lets the
		// system choose a handler.
		googlePlayServiceHelper.handler.post(new Runnable() { 
			@Override
			public void run() {
				boolean bYoutube = mAct.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") != null; 
				if(bYoutube) { 
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW); 
						intent.setPackage("com.google.android.youtube");
						intent.setData(Uri.parse("https://www.youtube.com/user/examplechannel"));
						mAct.startActivity(intent);
					} catch (ActivityNotFoundException anf) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplechannel"));
						 mAct.startActivity(intent); 
					}
				} 
				else { 
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplechannel"));
					mAct.startActivity(intent); 
				} 
			}
		});
		
	}
	      
	/**
	 * Holds the activity weakly so queued messages do not keep a destroyed activity alive; once it
	 * has been collected, messages are dropped.
	 */
	public class MyHandler extends Handler { 
		private final WeakReference<FootballStrikerKing> mActivity; 
		public MyHandler(FootballStrikerKing activity) { 
			mActivity = new WeakReference<FootballStrikerKing>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			FootballStrikerKing activity = mActivity.get();
			if (activity != null) { 
				super.handleMessage(msg); 
				my_debug("handleMessage =" + msg.what + "," + msg.arg1 + "," + msg.arg2);
				try { 
					// Any exception in a case is swallowed by the catch below, so a failed action,
					// such as a missing handler for an intent, just does nothing.
					switch(msg.what) 
					{
					case MSG_GOOLOGIN:
						mGooglePlayHelper.startSignInIntent();
						break;
					case MSG_GOOLOGOUT:
						mGooglePlayHelper.signOut();
						break;					
					// Reports the installed versionCode to native code.
					case MSG_VER:	{
						PackageInfo pi = mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA);
						doneVerCode(pi.versionCode);
						break;
					}
					case MSG_HELP: {
		            	mAct.m_strLanguage = Locale.getDefault().getLanguage();
		            	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/lang/game/?game_idx=67"));
		              	mAct.startActivity(intent);
		                break;
					}
					case MSG_TOAST:								
						// Cancels the previous toast so quick calls replace it rather than queue;
						// the text must be put in mStrToast before this message is sent.
						if (mAct.m_ToastMsg != null) mAct.m_ToastMsg.cancel();
						mAct.m_ToastMsg = Toast.makeText(mAct, mAct.mStrToast, Toast.LENGTH_SHORT);
						mAct.m_ToastMsg.show();
						break;
					case MSG_LEADERBOARD_VIEW:	{
			    		// Without a connected, signed-in session, it stores the request in byte 0
			    		// of the helper's mSigninNextAction, shows the wait dialog and starts the
			    		// sign-in intent instead of opening the board.
			    		if(mGooglePlayHelper.m_bConnected && mGooglePlayHelper.isSignedIn()) {
			    			mGooglePlayHelper.showLeaderboard(); 
			    		}
			    		else {
			    			mGooglePlayHelper.mSigninNextAction[0] = MSG_LEADERBOARD_VIEW;
			    			mAct.showWaitDialog();
			    			mGooglePlayHelper.startSignInIntent(); 
			    		}
						break;					
					}
					case MSG_ACHIEVEMENTS_VIEW:				
			    		if(mGooglePlayHelper.m_bConnected && mGooglePlayHelper.isSignedIn()) {
			    			mGooglePlayHelper.showAchievement(); 
			    		}
			    		else {
			    			mGooglePlayHelper.mSigninNextAction[0] = MSG_ACHIEVEMENTS_VIEW;
			    			mAct.showWaitDialog();
			    			mGooglePlayHelper.startSignInIntent(); 
			    		}
						break;						
					case MSG_ACHIEVEMENTS_RECODE:
						// arg1 selects the achievement and arg2 is the step count.
						// SetPieceFirstStage and OnlineFirstStage have no case and are ignored.
						// The 50-stage and 100-win cases also unlock the matching "first"
						// achievement each time.
						switch(msg.arg1)
						{
						case eAchievementList_SetPieceStage50:
							my_debug("eAchievementList_SetPieceStage50 "	+ msg.arg2);
							mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_first_stage));
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_50_stage_clear), msg.arg2);
							break;
						
						case eAchievementList_Online100Win:
							my_debug("eAchievementList_Online100Win"+ msg.arg2);
							mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_first_victory_on_the_online_league));
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_100th_victory_on_the_online_league), msg.arg2);
							break;

						case eAchievementList_AmateurChanmpion10:
							my_debug("eAchievementList_AmateurChanmpion10" + msg.arg2);
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_win_the_amateur_cup_10_times), msg.arg2);	
							break;
							
						case eAchievementList_ProChanmpion50:
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_win_the_pro_cup_50_times), msg.arg2);
							break;
							
						case eAchievementList_WorldClassChanmpion100:
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_win_the_world_class_cup_100_times), msg.arg2);						
							break;
						case eAchievementList_Setpiece3Star:
							mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_perfect_clear));			
							break;
							
						case eAchievementList_SetPieceStar:
							my_debug("eAchievementList_SetPieceStar" + msg.arg2);
							// The three star tiers move by the same amount: arg2 = 3 adds 3 steps
							// to each of the 300, 600 and 1200 star achievements.
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_300_star), msg.arg2);
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_600_star), msg.arg2);
							mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_1200_star), msg.arg2);
							break;	
						}
					    break;
					case MSG_FULLAD:
	                    doFullAdOn();
						break;						
					case MSG_MOREGAMES:
						// Opens this game's store page for the product id in mstrPid, using the
						// store given by m_nMarketKind.
						switch (m_nMarketKind) {
						case T_STORE: 
			   	 			mAct.startActivity(callShop.shopProductSK(mAct, mAct.mstrPid));
			   	 			break;
						case GOOGLE_MARKET:
							mAct.startActivity(callShop.shopProductGoogle(mAct.mstrPid));
							break;
						}
						break;
					// Both codes open the developer page through shopDeveloperSiteGoogle.
					case MSG_RECOMMAND:
					case MSG_GMOBIRIXLINK:
						Intent intent = shopDeveloperSiteGoogle(mAct);
						if(intent != null) mAct.startActivity(intent);				
						break;					
			            case MSG_REVIEW:
			            	// Uses this app's own package name, so the review goes to its own
			            	// store listing.
			            	mAct.startActivity(callShop.shopProductGoogle(getPackageName()));
								break;
							
			        case MSG_ADREWARD_SHOW:{
			        	// If ads are not created yet, myAdmob is null and the exception is
			        	// swallowed, so nothing is shown.
			        	mAct.myAdmob.showRewardAd();
						break;
					}
					case MSG_SHOWMIDAD:
					    showmidAd();
						break;
					case MSG_HIDEMIDAD:
						hidemidAd();
						break;
					case MSG_SHOWAD:
	                    showAd();
						break;
					case MSG_HIDEAD:
	                    hideAd();
						break;						
			        case MSG_FACEBOOK_LINK:
			   	 		mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegamespage")));
			        	break; 	
			        case MSG_YOUTUBE_LINK:	        	
			        	goEvvoliaYouTube();
				    break;	   			        
			        case MSG_SHARELINK: {
			            try {
			                Intent shareIntent = new Intent(Intent.ACTION_SEND);
			                shareIntent.setType("text/plain");
			                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name)); // 제목
			                shareIntent.putExtra(Intent.EXTRA_TEXT,"\n\nhttps://play.google.com/store/apps/details?id=" + mAct.getPackageName() + "\n");
			                // The chooser title is Japanese when the language read in onCreate is
			                // "ja", and English otherwise.
			                if(m_strLanguage.equals("ja")) mAct.startActivity(Intent.createChooser(shareIntent, "共有"));
			                else mAct.startActivity(Intent.createChooser(shareIntent, "Share via"));
			            } catch (Exception e) {
			              e.printStackTrace();
			            }
					break; 
			        }
					case MSG_EXIT:
						// Only releases the ads; the activity itself is not finished here.
						if(myAdmob != null)
							myAdmob.destroy();
						break;
					case MSG_CHARGE:
						// arg1 must be a valid ITEM_CODE index; an index out of range throws and
						// is swallowed, so no purchase starts.
						PaymentManager.getInstance(mAct).purchase(ITEM_CODE[msg.arg1]);
						break;
					case MSG_REWARD:			
		        	    // Sends mStrUUID as idx. If it is null, encoding fails on the worker
		        	    // thread and -1 is reported.
		        	    doReward(mStrUUID);					
						break;
					case MSG_LEADERRECORD_ONLINERANKING:		
						my_debug("MSG_LEADERRECORD_ONLINERANKING " + msg.arg1);
						// arg1 is the score; this board uses an id written in the code, while the
						// others read their ids from string resources.
						mGooglePlayHelper.submitLeaderboard("YOUR_LEADERBOARD_ID",msg.arg1); 
						break;
					case MSG_LEADERRECORD_STARCOUNT:
						mGooglePlayHelper.submitLeaderboard(mAct.getString(R.string.leaderboard_star_ranking), msg.arg1);
						break;
					
					case MSG_LEADERRECORD_AMATEUR_CHAMPIONCOUNT:
						mGooglePlayHelper.submitLeaderboard(mAct.getString(R.string.leaderboard_amateur_cup_ranking), msg.arg1);					
						break;					
					case MSG_LEADERRECORD_WORLDCLASS_CHAMPIONCOUNT:
						mGooglePlayHelper.submitLeaderboard(mAct.getString(R.string.leaderboard_world_class_cup_ranking), msg.arg1);
						break;	
					case MSG_LEADERRECORD_PRO_CHAMPIONCOUNT:
						mGooglePlayHelper.submitLeaderboard(mAct.getString(R.string.leaderboard_pro_cup_ranking), msg.arg1);
						break;	
					
					}
				}catch(Exception e) {	}
			}
		}
	}
	
	/**
	 * Returns early when ads already exist. MobileAds initializes asynchronously, and its callback
	 * creates the banner, middle, interstitial and rewarded ads on the UI thread; until then every
	 * ad call skips a null myAdmob.
	 */
	public  void init_admob() {
		if(myAdmob != null) return;
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				mAct.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
						try {
		myAdmob = new EvvoliaAdMob(mAct);
		myAdmob.createBannerAd(AdSize.BANNER, Gravity.TOP | Gravity.LEFT, MY_AD_UNIT_ID, 130, 1280);
		myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.CENTER_VERTICAL | Gravity.LEFT, MY_MIDAD_UNIT_ID);
		myAdmob.createFullAd(MY_INTERAD_UNIT_ID);
		myAdmob.createRewardAd(ADREWARD_UNIT_ID, new EvvoliaAdMob.adReawrdListenerCallback() {
			@Override
			public void onRewarded(int nValue){
				mAct.mJniMsg[0] = J_ONREWARDED;
				// The reward value is cast to a byte, so values above 127 wrap: 200 arrives as
				// -56.
				mAct.mJniMsg[1] = (byte)nValue;
		    	doneGooPlayMessage(mAct.mJniMsg);
			}
			@Override
			public void onRewardedVideoAdLoaded(){
				mAct.mJniMsg[0] = J_REWARDED_ADLOADED;
		    	doneGooPlayMessage(mAct.mJniMsg);				
			}
		});
	} catch(Exception e) { e.printStackTrace(); }
                }
				});					
			}           
		});
	}
    
    /**
     * Implemented in the MyGame library. These calls go to native code on whatever thread calls
     * them, including doReward's worker thread.
     */
    public static native void doneStrMessage(byte nAction, String strMessage);
    public static native void doneIntMessage(byte nAction, int nValue, int nValue2, int nValue3);
	public static native void doneGooPlayMessage(byte[] mesage);
	public static native void doneGooPlayNation(String strCode);
	public static native void doneGooPlayEnemyNation(String strCode);
	public static native void doneGooPlayEnemyName(String strCode);
	public static native void doneAchievementList(String strAchieve);
	public static native void doneEnemyBlockPos(String strPos);
	public static native void doneInappList(String strCode);
	public static native void doneCountryCode(int nNationKind);
	public static native void doneLangageCode(int nNationKind);
	public static native void doneVerCode(int nVersion);	
}
