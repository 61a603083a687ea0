/*
 * Connects the game engine to the Eyou SDK. The engine calls callMethodCallback with a method name
 * and a JSON string, and each known name posts SDK work to the UI thread; CallIntFunc and
 * CallStringFunc answer queries right away. Calls share state through instance fields: login
 * stores the SDK user id, and SubmitExtendData stores server and role ids plus display flags that
 * later gift, alternate-pay, GM and query calls read. The engine should therefore log in and then
 * submit role data before those calls, or they run with empty ids and false flags. Login results
 * return to the engine through EngineCallback.Do.
 */
package com.dravirel.bfqst;

import Common.EngineActivity;
import Common.EngineCallback;
import Common.PlatformBase;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;

import com.zalbezo.gp.EyouPermission;
import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.utils.LogUtil;

import java.io.File;

import org.json.JSONObject;

public class SDKDelegate extends PlatformBase {
	private static final String TAG = "SDKDelegate";
	/**
	 * Relative folder under external storage; CallStringFunc builds paths as root + EXP_PATH +
	 * package + "/" + file name.
	 */
	private static final String EXP_PATH = "/Android/obb/";
	
	private int mFBCount = 0;
	/**
	 * Stays empty until onLoginSuccessful runs; LoginOut does not reset it, so later calls keep
	 * sending the previous id.
	 */
	private String sdkUid = "";                          //用户Id
	/**
	 * These flags are set only by the initEyouServiceInfo listener and stay false until it fires,
	 * so SupportOtherPay and IsShowFB report 0 before role data is submitted.
	 */
	private boolean   app_isFBshow = false ;           //是否显示FB按钮
	private boolean   app_isFbEffectShow = false ;     //是否显示FB动画
	private boolean   app_isMorePayShow = false;        //是否显示其他支付方式
	private boolean   app_isEvalShow =false ;           //是否显示评价按钮
	/**
	 * Both ids are set only by a SubmitExtendData call of type "103" and are reused by
	 * FacebookAction, OtherPayRequest and CallEyouGM.
	 */
	private String eyou_server_id = "";
	private String eyou_role_id = "";
	
	
	@Override
	public void Init(EngineActivity activity)
	{
		Log.i(TAG,"SDKDelegate Init");
		// mActivity must be assigned before callMethodCallback below, because that call posts to
		// mActivity.runOnUiThread.
		mActivity = activity;
		super.Init(activity);
		// Starts SDK initialization at once, so the splash and permission flow begin as part of
		// Init.
		callMethodCallback("SDKInit","");
	}
	
	/**
	 * Matches method_name exactly; unknown names do nothing. Each branch posts a Runnable instead
	 * of working inline, so the call returns before the SDK acts, and errors inside a Runnable are
	 * caught there on the UI thread. The outer catch only sees errors raised while dispatching,
	 * such as a null method_name, and drops them without logging.
	 */
	@Override
    public void callMethodCallback(String method_name,String method_param) {
		try{
			if(method_name.equals("SDKInit"))
			{
				mActivity.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						try{
							Log.i(TAG,"SDKInit Start!");
							//展示开屏动画
							SplashView.show(mActivity);
							EyouPermission.init(mActivity, new OnPermissionListener() {
								@Override
								public void onSuccess() {
									LogUtil.d("onSuccess1");
								}
							});
							//SDK 初始化
							EyouSDK.sdkInitialize(mActivity);
						}
						catch (Exception e){
							e.printStackTrace();						
						}
					}

				});
			}
			else if(method_name.equals("LoginRequest"))//登录
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Log.i(TAG,"LoginRequest Start!");
						//添加SDK登录监听
						EyouSDK.getInstance().login(mActivity,  new OnLoginListener() {
							@Override
							public void onLoginSuccessful(String sdkuid) {
								sdkUid = sdkuid;
								JSONObject jsonObj=new JSONObject();
								
								try {
									Log.i(TAG,"Uid="+sdkuid);
									jsonObj.put("uid",sdkUid);
								} catch (Exception e) {
									e.printStackTrace();
								}
								//登录成功,回调通知游戏
								EngineCallback.Do("SDKPlatform","LoginRequest",jsonObj.toString());
							}

							@Override
							public void onLoginFailed(String reason) {
							}
						});
					}
					
				 });
			
			}
			else if(method_name.equals("SubmitExtendData"))//初始化游戏信息
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							JSONObject jsonObj=new JSONObject(method_param);
							// Only type "103" is acted on; other types are parsed and ignored. If
							// role_id or real_server is missing, a JSONException is caught below
							// and the earlier ids stay in place.
							String typestr = jsonObj.getString("type");
							if(typestr.equals("103"))
							{
								String roleID = jsonObj.getString("role_id");
								String serverID = jsonObj.getString("real_server");
								eyou_server_id = serverID;
								eyou_role_id = roleID;
								//提交游戏服、角色等信息
								EyouSDK.getInstance().initEyouServiceInfo(mActivity, serverID,roleID,sdkUid,new OnActiveListener() {
									                                           @Override
																			   public void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow) {
																					LogUtil.d("isFBshow :" + isFbShow  + "＋ isMorePayShow :" + isMorePayShow + " isFbEffectShow :" + isFbEffectShow + " isEvalShow :" + isEvalShow);
																					//Fb按钮（订阅，礼物）是否显示
																					app_isFBshow = isFbShow;
																					//Fb 动画按钮（订阅，礼物）是否显示
																					app_isFbEffectShow = isFbEffectShow;
																					//其他方式支付是否显示
																					app_isMorePayShow = isMorePayShow;
																					//评价按钮是否显示
																					app_isEvalShow = isEvalShow;
																				}
                                                                       });
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				});
			}
			else if(method_name.equals("FacebookAction"))//打开Facebook
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							//打开fb
							EyouSDK.getInstance().startForGift(mActivity,eyou_server_id,eyou_role_id, sdkUid,"");
						} 
						catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				});
			}
			else if(method_name.equals("OtherPayRequest"))//使用其他方式支付
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							//使用其他方式支付
							EyouSDK.getInstance().morePay(mActivity,eyou_server_id,eyou_role_id, sdkUid,SyConfig.channel);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				});
			}
			else if(method_name.equals("OpenGooglePay"))//打开谷歌支付渠道
			{				
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							// Opens the store page for this app's own package name.
							EyouSDK.getInstance().goGooglePlay(mActivity,mActivity.getPackageName());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				});
			}
			else if(method_name.equals("CallEyouGM"))//联系GM
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							//打开客户中心
							EyouSDK.getInstance().openCustomerService(eyou_server_id,eyou_role_id,sdkUid);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				});
			}
			else if(method_name.equals("RoleTimeNotify"))//不做处理
			{
			}
			else if(method_name.equals("PayRequest"))
			{
				Log.i(TAG,"PayRequest Start!");
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							JSONObject jsonObj=new JSONObject(method_param);
		                    String product_name = jsonObj.getString("product_name");//商品名	
		                    // Unlike the other SDK calls, payment takes server and role from this
		                    // JSON, not from the stored fields.
		                    String real_server = jsonObj.getString("real_server");//区服id
		                    String role_id = jsonObj.getString("role_id");//角色id
		                    String order_num = jsonObj.getString("order_num");	//订单号
		                    // The pass-through text is the order number, a dash, then the channel;
		                    // for example, order "A12" gives "A12-bf_eyou_tw".
		                    String ctext = order_num+"-"+SyConfig.channel;
		                    // Integer division by 10 drops the remainder, so 600 gives 60 and 599
		                    // gives 59. The string form becomes both payParam.amount and the key
		                    // looked up in SyConfig.appstore_ids.
		                    long pay_money = jsonObj.getLong("pay_money")/10;
		                    String moneyString = ""+pay_money;
		                    
		                    //根据商品额度获取对应sku字符串
		                    String appstore_product_id =getAppstoreId(moneyString,jsonObj.getString("appstore_product_id"));
		                    Log.i(TAG,"sku："+appstore_product_id);
		                    //构造支付数据
		                    PayParam payParam = new PayParam();
		                    payParam.serverId = real_server;
		                    payParam.roleid = role_id;
		                    payParam.sdkuid = sdkUid;
		                    payParam.product = product_name;
		                    payParam.amount = moneyString;
		                    payParam.googleSku = appstore_product_id;//googlePay sku
		                    payParam.cpOrderId = order_num;//cp订单号
		                    payParam.ctext = ctext;//cp透传参数
		                    //调用支付接口
		                    EyouSDK.getInstance().eyouPay(mActivity, payParam);
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }	
					}
					
				});
			}
			else if(method_name.equals("SDKExit"))//退出
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{	
					}
					
				});
			}
			else if(method_name.equals("LoginOut"))//切换账号
			{
				mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{	
						try {
							Log.i(TAG,"LoginOut Start!");
							//清空自动登录缓存
							EyouSDK.getInstance().setAutoLoginStauts(mActivity,false);
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
					}
					
				});
			}		
		}
		catch (Exception e){
			
		}
    }
	
	/**
	 * A non-blank caller id, after trimming, is returned as given. For a blank id, the rows of
	 * SyConfig.appstore_ids are scanned in order, and the second cell of the first row whose first
	 * cell exactly equals money is returned. Example: money "60" matches the row starting "60" and
	 * returns its SKU; money "61" matches no row and returns "". lua_appstore_product_id must not
	 * be null, because trim is called on it.
	 */
	static String getAppstoreId(String money,String lua_appstore_product_id)
    {
		String appstore_id = "";
		
		lua_appstore_product_id = lua_appstore_product_id.trim();
		if( lua_appstore_product_id.equals("") )
		{
		    int m,n;
		    String[][] ids = SyConfig.appstore_ids;
		    boolean is_find = false;
		    for(m = 0; m < ids.length; m++)
		    {
		        for (n = 0; n < ids[m].length; n++)
		        {
		            // A match in column 0 sets is_find; the next column of that row is taken as
		            // the SKU and breaks the inner loop, and the check after it returns before
		            // later rows are read.
		            if (n == 0)
		            {	
		                if(ids[m][n].equals(money))
		                    is_find = true;	
		            }
		            else
		            {
		                if( is_find )
		                {
		                    appstore_id = ids[m][n];	
		                    break;
		                }
		            }
		        }	
		        if(is_find)
		            return appstore_id;
		    }	
		    	
		}
		else
		{
		    appstore_id = lua_appstore_product_id;
		}	
		return appstore_id;
    }

	@Override	
	public Boolean CallBoolFunc(String method_name,String method_param) {
		return false;
	}
	
	/**
	 * Every branch assigns result, so the initial 1 is never returned; unknown names give 0.
	 */
	@Override
	public int CallIntFunc(String method_name,String method_param) { 
		
		int result=1;
		if(method_name.equals("GetFacebookActionCount")) 
		{
			result = mFBCount;
		}
		else if(method_name.equals("IsTWArea")) 
		{
			//检测是否为台币支付
			boolean isTWD = EyouSDK.getInstance().isTWDCurrency(mActivity); 
			if(isTWD){
				result = 1;
			}
			else{
				result = 0;
			}
		}
		else if(method_name.equals("SupportOtherPay")) 
		{
			if(app_isMorePayShow){
				result = 1;
			}
			else{
				result = 0;
			}
		}
		else if(method_name.equals("IsShowFB")) 
		{
			if(app_isFBshow){
				if(app_isFbEffectShow){
					result = 1;
				}
				else{
					result = 2;
				}
			}
			else{
				result = 0;
			}
			
		}
		else
		{
			result = 0;
		}
		return result;
	}
	
	/**
	 * Only OBBPath is answered; any other name, or a failed package lookup, returns "".
	 */
	@Override	
	public String CallStringFunc(String method_name,String method_param) {
		
		String result = "";
		if(method_name.equals("OBBPath"))
		{
			PackageInfo pack_info;
			String pkName = mActivity.getPackageName();
			try {
				pack_info = mActivity.getPackageManager().getPackageInfo(pkName, 0);
		        int versionCode = pack_info.versionCode;
		        
		        File root = Environment.getExternalStorageDirectory();  
		        // Checks main.0 through main.<versionCode> under the obb folder and stops at the
		        // first that exists. If none exists, result keeps the last path built. Example:
		        // with versionCode 3, if only main.2 exists its path is returned; if none exist,
		        // the main.3 path is returned anyway.
		        for(int i = 0; i <= versionCode;i++ )
		        {
		        	String file_name = "main."+i+"."+pkName+".obb";
		        	result = root.toString()+EXP_PATH+pkName+"/"+file_name;  
		        	Log.i(TAG,"file:"+result);
		        	if( fileIsExists(result) )
		        		break;  
		        }    
		        
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * True only when File.exists reports the file; any exception, such as a SecurityException,
	 * counts as absent.
	 */
	public boolean fileIsExists(String filename) {
        try {
            File f = new File(filename);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG,"onResume~");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i(TAG,"onStart~");
	}
	
	// After onStop, call:
	// 1 onRestart, then onStart if app return to foreground.
	// 2 onDestroy, if app need to finish
	@Override
	public void onRestart() {
		super.onRestart();
		Log.i(TAG,"onRestart~");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG,"onPause~");
	}
	
	
	@Override
	public void onStop() {
		super.onStop();	
		Log.i(TAG,"onStop~");
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG,"onDestroy~");
		// Posted to the UI thread so the SDK's onDestroy runs before the process is killed;
		// reversing these steps would end the process before the SDK tears down.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{	
				try {
					EyouSDK.getInstance().onDestroy();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					} catch (Exception e) {
					e.printStackTrace();
					}
				}
			});
	}
	
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG,"requestCode:"+requestCode);
		// Called after the base class handles the result, so results from activities the SDK
		// started reach it.
		EyouSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// none 
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// none 
	}
	
	
}
