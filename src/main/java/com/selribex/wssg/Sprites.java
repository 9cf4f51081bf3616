/*
 * Hosts the Cocos2d-x game activity and connects its Lua scripts to the SWOutSdk account, payment
 * and role-report services, plus a few device helpers. Static bridge methods (SDK_*, YY_*) receive
 * Lua function handles, keep them in the luaFunc_* fields and post a CMD_* message to m_handler.
 * The handler then runs the matching instance method (login, logout, pay, exitGame, getProtocal)
 * on the main thread. Results go back by calling the stored handle once, releasing it and
 * resetting the field to 0, so 0 means nothing is pending. Static state such as sprites and uid is
 * filled during onCreate and login, and later calls read it; most lifecycle callbacks also forward
 * to SWOutSdk after the superclass call.
 */
package com.selribex.wssg;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cdmcy.channel.VideoSurface;
import com.swsdk.cbase.SWOutSdk;
import com.swsdk.sdk.callback.SWCallback;
import com.swsdk.sdk.entity.SWError;
import com.swsdk.sdk.entity.SWInitEntity;
import com.swsdk.sdk.entity.SWPayEntity;
import com.swsdk.sdk.entity.SWRoleEntity;
import com.swsdk.sdk.entity.response.ResponseLoginData;

import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.fmod.FMOD;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single game activity; static bridge methods reach the running instance only through the
 * sprites field, which onCreate overwrites on each creation.
 */
public class Sprites extends Cocos2dxActivity{
    /**
     * Message.what codes for m_handler. The handler acts on CMD_LOGIN, CMD_LOGOUT, CMD_Purchase,
     * CMD_EXIT, CMD_PaySuccess, CMD_PayFail and CMD_Protical; a message with any other code,
     * including CMD_VsersionUpdate and CMD_JoinGroup, is received and ignored.
     */
    public static final int CMD_LOGIN = 10;
    public static final int CMD_LOGOUT = 20;
    public static final int CMD_Purchase = 30;
    public static final int CMD_VsersionUpdate = 40;
    public static final int CMD_EXIT = 50;
    public static final int CMD_PaySuccess = 60;
    public static final int CMD_PayFail = 70;
    public static final int CMD_Protical = 80;
    public static final int CMD_JoinGroup = 90;
    
    /**
     * Queue drained from the front by YY_getMessage, oldest entry first.
     */
    public static Vector<String> msesageList = new Vector<String>();
    /**
     * Null until onCreate builds it, so any SDK_* or YY_Api call made before that throws
     * NullPointerException at sendMessage.
     */
    public static Handler m_handler = null;

    /**
     * Lua function handles from Cocos2dxLuaJavaBridge, 0 meaning none is pending. When its result
     * arrives, each handle is called, released and reset to 0, so it cannot fire twice.
     */
    public static int luaFunc_LoginCbk = 0;
    public static int luaFunc_ResetLoginCbk = 0;
    public static int luaFunc_PayCbk = 0;
    public static int luaFunc_ProtocalCbk = 0;
    public static int luaFunc_showAvCbk = 0;
    public static String _userId = "";
    public static String _message = "";

    /**
     * Application context captured in onCreate; getContext returns null before then.
     */
    private static Context context = null;
    /**
     * The running activity, set in onCreate; static methods use it for SDK calls, intents, dialogs
     * and runOnGLThread or runOnUiThread.
     */
    private static Sprites sprites = null;

    public static String userName = "";
    /**
     * SDK user id stored by a successful login; pay, SDK_setRoleData and SDK_setTrackData read it,
     * so they send "" until a login has succeeded.
     */
    public static String uid = "";
    public static String token = "";
    public static int channelID = 0;
    public static boolean isLogout = false;
    /**
     * Sent as "#distinct_id" inside the mainData of SDK_setTrackData.
     */
    public static String distinctId = "";
    public static int dataType = 0;

    /**
     * Rebuilt on every pay call that gets past the init check.
     */
    private SWPayEntity payEntity;
    public final String TAG = "zhenmo Sprites";


    /**
     * Written by the SWOutSdk init callback; pay drops the order while this is false, which
     * includes the time before the callback has fired.
     */
    private boolean isInitSuccess = false;
    public boolean isUseGameLogout = true;

    static {
        // Native libraries load when the class is initialized, before any instance exists, so
        // native code is ready when onCreate and the GL view start; fmodL loads before game.
        System.loadLibrary("fmodL");
        System.loadLibrary("game");
    }


    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // sprites and context are set before any SDK or handler use, because initSDK, the bridge
        // methods and the dialogs all reach the activity through them.
        super.onCreate(savedInstanceState);
        sprites = this;
        Sprites.context = getApplicationContext();

        // The SDK receives the creation event before initSDK below calls its init.
        SWOutSdk.getInstance().onCreate(sprites);

        Window window = this.getWindow();
        // setFlags with the same value as mask turns on fullscreen and keep-screen-on while
        // leaving other window flags unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Immersive sticky mode hides the status and navigation bars while content is laid out
        // behind them; after a swipe the bars show briefly and hide again.
        final int flags =View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flags);
        // From API 28, SHORT_EDGES lets content extend into a display cutout on the short edges
        // instead of being kept out of that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
         // FMOD is initialized with this activity before the SDK and PSNative, and onDestroy
         // closes it again.
         FMOD.init(this);


        // initSDK's outcome reaches isInitSuccess only when the SDK calls back, so pay can be
        // refused if it comes first.
        initSDK();
        PSNative.init(this);

        // Dispatches the commands posted by the SDK_* bridge methods
        m_handler = new Handler() {
            // Built with the default constructor inside onCreate, the handler is bound to the main
            // looper, so each command below runs on the UI thread.
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CMD_LOGIN:
                        login();
                        break;
                    case CMD_LOGOUT:
                        logout();
                        break;

                    case CMD_Purchase:
                        // content is the order JSON that SDK_Pay put in the bundle; a JSON syntax
                        // error is only logged, and the Lua pay handle stays pending until the
                        // next SDK_Pay.
                        Bundle bundle = msg.getData();
                        String content = bundle.getString("content");
                        try {
                            pay(content);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        break;
                    case CMD_EXIT:
                        exitGame();
                        break;

                    case CMD_PaySuccess:
                        // Same result codes as the SDK callback in pay, "1" for success and "2"
                        // for failure; the zero check stops a second report once the handle has
                        // been released.
                        if (luaFunc_PayCbk != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "1");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                            luaFunc_PayCbk = 0;
                        }
                        break;
                    case CMD_PayFail:

                        if (luaFunc_PayCbk != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                            luaFunc_PayCbk = 0;
                        }
                        break;
                    case CMD_Protical:
                        getProtocal();
                        break;
                }

            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each forwarded lifecycle method passes this same activity to SWOutSdk right after the
        // superclass handling.
        SWOutSdk.getInstance().onStart(sprites);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SWOutSdk.getInstance().onResume(sprites);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SWOutSdk.getInstance().onRestart(sprites);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the already running instance is handed to the SDK as well.
        SWOutSdk.getInstance().handleIntent(intent, sprites);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SWOutSdk.getInstance().onPause(sprites);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SWOutSdk.getInstance().onStop(sprites);
    }

    @Override
    protected void onDestroy() {
        // FMOD is closed before the superclass teardown, while the activity is still alive.
        FMOD.close();
        super.onDestroy();
        SWOutSdk.getInstance().onDestroy(sprites);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SWOutSdk.getInstance().onBackPressed(sprites);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The SDK sees every result first; the video result below is read from the same intent
        // whatever the requestCode is.
        SWOutSdk.getInstance().onActivityResult(requestCode, resultCode, data, sprites);

	  if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
            	// getInt returns 0 when the key is absent, so a result without isFinishAV does
            	// nothing. 1 means the video finished: the Lua handle gets "" on the GL thread and
            	// is released. 2 opens the video again with the path, name and format carried in
            	// the result, keeping the current handle.
            	int isFinishAV = bundle.getInt("isFinishAV");
            	if (isFinishAV == 1) {
        			sprites.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							if (luaFunc_showAvCbk != 0) {
	        					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_showAvCbk, "");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_showAvCbk);
								luaFunc_showAvCbk = 0;
	        				}
						}
					});
            	}else if (isFinishAV == 2) {
					SDK_showAV(bundle.getString("filePath"), bundle.getString("fileName"), bundle.getString("fileFormat"), luaFunc_showAvCbk);
            	}
            }
	  }
    }

    public  void initSDK() {
        SWInitEntity initEntity = new SWInitEntity();
        // Debug mode is off; the callback writes isInitSuccess and, on failure, also shows the
        // error dialog with the SDK's message.
        initEntity.setDebug(false);
        SWOutSdk.getInstance().init(sprites, initEntity, new SWCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                isInitSuccess=true;
            }

            @Override
            public void onFail(SWError error) {
                isInitSuccess=false;
                showInitFaild(error.getMsg());
            }
        });


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SWOutSdk.getInstance().onRequestPermissionsResult(sprites, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

  /**
   * Starts the SDK login on the GL thread and registers the logout listener on the UI thread; the
   * two Runnables are queued on different threads, so their relative order is not fixed.
   */
  public  void login() {

	
  	sprites.runOnGLThread(new Runnable() {

			@Override
			public void run() {
		SWOutSdk.getInstance().login(sprites, new SWCallback<ResponseLoginData>() {
			@Override
			public void onSuccess(ResponseLoginData responseLoginData) {
				// uid is stored before Lua is called, so pay and role reports issued from the Lua
				// callback already see it.
				uid = responseLoginData.getUid();
				try {
					String time = responseLoginData.getTime();
					String vsign = responseLoginData.getVsign();

					try {
						JSONObject json = new JSONObject();
						json.put("uid", uid);
						json.put("time",time);
						json.put("vsign",vsign);
						// channelID is read from the manifest meta-data; when the key is absent
						// (put with null adds nothing) or the lookup throws, the session is sent
						// without it.
						try {
							json.put("channelID", sprites.getPackageManager()
									.getApplicationInfo(sprites.getPackageName(), PackageManager.GET_META_DATA).metaData
									.getString("channelID"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Lua receives a wrapped session, for example
						// {"session":{"uid":"1001","time":"t","vsign":"v","channelID":"3"}}.
						JSONObject jO = new JSONObject();
						jO.put("session", json);
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, jO.toString());
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
						luaFunc_LoginCbk = 0;
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(SWError swError) {
				// Failure is reported as the plain string "-1" instead of a session JSON, and the
				// handle is released as on success.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, "-1");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
				luaFunc_LoginCbk = 0;
			}
		});
			}
		});

  	 sprites.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				System.out.println("SDK\u5207\u6362\u8d26\u53f7\uff01\uff01\uff01");

        //Get logout callback
        SWOutSdk.getInstance().setLogoutListener(sprites, new SWCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
          	  // A logout reported by the SDK reaches Lua on the GL thread through the reset handle
          	  // stored by SDK_login, with "success"; once released, later logouts find 0 and skip
          	  // Lua.
          	  sprites.runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							if (luaFunc_ResetLoginCbk != 0) {
		    						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ResetLoginCbk, "success");
		    						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ResetLoginCbk);
		    						luaFunc_ResetLoginCbk = 0;
		    					}
							
						}
					});
            }
            @Override
            public void onFail(SWError swError) {

            }
        });
			}

  	 });
	}


    
    /**
     * Asks the SDK to log out, from the GL thread; this call itself returns nothing to Lua.
     */
    public  void logout() {
    	 System.out.println("\u5207\u6362\u8d26\u53f7\uff01\uff01\uff01");
    	 sprites.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				SWOutSdk.getInstance().logOut(sprites, new SWCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onFail(SWError swError) {
                    }
                });
			}
		});
	}

	/**
	 * Turns the order JSON from SDK_Pay into an SWPayEntity and starts an SDK payment; the outcome
	 * reaches Lua through luaFunc_PayCbk as "1" or "2".
	 */
	public void pay(String content) throws JSONException{
		JSONObject jsonObject = new JSONObject(content);

		String roleId = jsonObject.optString("roleId");
		String roleName = jsonObject.optString("roleName");
		String roleLevel = jsonObject.optString("roleLevel");
		String serverId = jsonObject.optString("serverId");
		String serverName = jsonObject.optString("serverName");
		String roleVipLevel = jsonObject.optString("roleVipLevel");
		String desc = jsonObject.optString("desc");
		String name = jsonObject.optString("name");
		String productCode = jsonObject.optString("productCode");
		// cost, registerTime, type and circlrReward must be numeric strings: optString gives ""
		// for a missing key, and parseDouble or parseInt then throws NumberFormatException, which
		// the handler's JSONException catch does not stop. For example "cost":"6.00" parses to
		// 6.0.
		String costp = jsonObject.optString("cost");
		double cost = Double.parseDouble(costp);
		String pay_url = jsonObject.optString("pay_url");
		String orderID = jsonObject.optString("orderID");
		int registerTime = Integer.parseInt( jsonObject.optString( "registerTime" ) );
		String diamondValue = jsonObject.optString("diamondValue");
		String goldValue = jsonObject.optString("goldValue");
		String alliance_name = jsonObject.optString("alliance_name");
		int type = Integer.parseInt( jsonObject.optString( "type" ) );
		int circlrReward = Integer.parseInt( jsonObject.optString( "circlrReward" ) );
		
		// When SDK init has not succeeded, no payment starts and the Lua pay callback is not
		// called. luaFunc_PayCbk keeps its handle until the next SDK_Pay releases it.
		if (!isInitSuccess) {
            return;
        }

        // The game order id fills both gamecno and extra data, diamondValue goes in as currency,
        // goldValue as balance, and the channel is the fixed "1".
        payEntity = new SWPayEntity();
        payEntity.setProductId(productCode);
		payEntity.setCurrency(diamondValue);
		payEntity.setProductName(name);
		payEntity.setProductDesc(desc);
		payEntity.setGamecno(orderID);
		payEntity.setRoleId(roleId);
		payEntity.setExtraData(orderID);
		payEntity.setRoleName(roleName);
		payEntity.setServerId(serverId);
		payEntity.setServerName(serverName);
		payEntity.setRoleLevel(roleLevel);
		payEntity.setVipLevel(roleVipLevel);
		payEntity.setChannel("1");
		payEntity.setBalance(goldValue);
		// uid is whatever the last successful login stored, or "" before any login.
		payEntity.setUid(uid);
		SWOutSdk.getInstance().pay(sprites, payEntity, new SWCallback<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				if (luaFunc_PayCbk != 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "1");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
					luaFunc_PayCbk = 0;
				}
			}

			@Override
			public void onFail(SWError swError) {
				if (luaFunc_PayCbk != 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
					luaFunc_PayCbk = 0;
				}
			}
		});

	}


  /**
   * Puts content on the clipboard as plain text with no label, preparing a Looper first when the
   * calling thread has none.
   */
  public static void SDK_copyString(String content) {
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData myClip = ClipData.newPlainText(null, content);
		myClipboard.setPrimaryClip(myClip);

		Looper.myLooper().quit();
	}
	/**
	 * Delegates to DeviceIdUtil with the running activity, so onCreate must have run.
	 */
	public static String SDK_getDeviceId() {     
    	return DeviceIdUtil.getDeviceId(sprites);

	}




	/**
	 * Returns the fixed value 123 after logging it.
	 */
	public static int Stringtest1() {
		int num = 123;
        Log.e("test1", " --- msg= ,num= " + num);
        return num;
    }

    /**
     * Calls luaFunc with "success" and releases it, so the caller must neither call nor release
     * that handle again.
     */
    public static void callbackLua(final String token,final int luaFunc){
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "success");
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
    }

	@Override
	  public Cocos2dxGLSurfaceView onCreateView() {
	    // setEGLConfigChooser(5, 6, 5, 0, 16, 8) requests an RGB565 surface with no alpha, a
	    // 16-bit depth buffer and an 8-bit stencil buffer.
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // TestCpp should create stencil buffer
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	    return glSurfaceView;
	  }
	/**
	 * Stores the login and reset handles, then posts CMD_LOGIN so login runs from the handler. Old
	 * handles are released only when a login handle is still pending, and the reset handle is
	 * released along with it.
	 */
	public static void SDK_login(int cbk, int resetCbk) {
		  Message msg = new Message();
	      Bundle b = new Bundle();
	      if (luaFunc_LoginCbk > 0) {
	    	  Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
			  luaFunc_LoginCbk = 0;
			  Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ResetLoginCbk);
			  luaFunc_ResetLoginCbk = 0;
	      }
		  luaFunc_LoginCbk = cbk;
		  luaFunc_ResetLoginCbk = resetCbk;
	      msg.setData(b);
	      msg.what = CMD_LOGIN;
	      m_handler.sendMessage(msg);
		  
	}
	/**
	 * Posts CMD_LOGOUT; no Lua handle is stored.
	 */
	public static void SDK_logout() {
		Message msg = new Message();
		Bundle b = new Bundle();
		msg.setData(b);
		msg.what = CMD_LOGOUT;
		m_handler.sendMessage(msg);
	}
	public static void SDK_Pay(int ljsid , String content) {
		Message msg = new Message();
	      Bundle b = new Bundle();
	      b.putString("content", content);
		// Releases any pending pay callback before storing the one for this order.
		if (luaFunc_PayCbk > 0) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
			luaFunc_PayCbk = 0;
		}
		luaFunc_PayCbk = ljsid;
	      msg.setData(b);
	      msg.what = CMD_Purchase;
	      m_handler.sendMessage(msg);
		  
	}

	/**
	 * Returns "1" when Wi-Fi or mobile data is connected or connecting, otherwise "0"; Wi-Fi is
	 * checked first, but either one gives the same answer.
	 */
	public static String isNetwork() {
		String networkStatus = "0";
		boolean wifiState = isWifiDataEnable(sprites);
		boolean dataState = isMobileDataEnable(sprites);
		if (wifiState) {
			networkStatus = "1";
		} else if (dataState) {
			networkStatus = "1";
		}
		return networkStatus;
	}

	/**
	 * A device without that network type gets null from getNetworkInfo, which counts as not
	 * enabled.
	 */
	public static boolean isMobileDataEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnectedOrConnecting();
	}


	public static boolean isWifiDataEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnectedOrConnecting();
	}
	  /**
	   * Posts a message with any what code plus two longs and three strings; i1 and i2 must be
	   * decimal integers, because Long.parseLong throws NumberFormatException on "" or text. None
	   * of the handler's cases reads these keys.
	   */
	  public static void YY_Api(int msgType,String i1,String i2,String s1,String s2,String s3) {
	      Message msg = new Message();
	      Bundle b = new Bundle();
	      long lg_i1 = Long.parseLong(i1);
	      long lg_i2 = Long.parseLong(i2);
	      b.putLong("i1", lg_i1);
	      b.putLong("i2", lg_i2);
	      b.putString("s1", s1);
	      b.putString("s2", s2);
	      b.putString("s3", s3);
	      msg.setData(b);
	      msg.what = msgType;
	      m_handler.sendMessage(msg);
	  }
	  /**
	   * Pops and returns the oldest queued message, or "" when the queue is empty.
	   */
	  public static String YY_getMessage() {
			String msg = "";
			if (msesageList.size() > 0) {
				msg = msesageList.firstElement();
				msesageList.remove(0);
			}
			return msg;
		}

	/**
	 * Reports role data to the SDK by roleType: "create" sends creation data and then a scenario
	 * report of type "5", "enter" sends login data and then type "4", "levelup" sends only the
	 * level update, and any other value sends nothing. Malformed JSON throws JSONException to the
	 * caller, while exceptions inside the SDK calls are swallowed.
	 */
	public static void SDK_setRoleData(final String roleType,String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		String str = jsonObject.toString();
		System.out.println("\u4e0a\u4f20\u89d2\u8272\u4fe1\u606f"+str);

		String roleId = jsonObject.optString("roleId");
		String roleName = jsonObject.optString("roleName");
		String roleLevel = jsonObject.optString("roleLevel");
		String serverId = jsonObject.optString("serverId");
		String serverName = jsonObject.optString("serverName");
		String registerTime =jsonObject.optString("registerTime");
		String allianceName = jsonObject.optString("alliance_name");

		// This JSON uses vipLevel and fight, while pay reads roleVipLevel, so the two payloads
		// differ; diamondValue fills both currency and balance below.
		String diamondValue=jsonObject.optString("diamondValue");
		String vipLevel=jsonObject.optString("vipLevel");
		String power =jsonObject.optString("fight");

		try{
			System.out.println("\u89d2\u8272\u4fe1\u606f\u4e0a\u4f20");
			SWRoleEntity roleEntity = new SWRoleEntity();
			roleEntity.setServerId(serverId);
			roleEntity.setServerName(serverName);
			roleEntity.setRoleName(roleName);
			roleEntity.setRoleId(roleId);
			roleEntity.setRoleLevel(roleLevel);
			roleEntity.setVipLevel(vipLevel);
			roleEntity.setUserId(uid);
			roleEntity.setPower(power);
			roleEntity.setCurrency(diamondValue);
			roleEntity.setBalance(diamondValue);
			roleEntity.setRoleCreateTime(registerTime);
			if (roleType.equals("create")) {
				System.out.println("\u521b\u5efa\u89d2\u8272");
				SWOutSdk.getInstance().sendRoleCreateData(sprites, roleEntity);
				// The type is set after the create report, so only the scenario report carries it;
				// one entity object serves both calls.
				roleEntity.setType("5");
				SWOutSdk.getInstance().sendScenarioRoleData(sprites, roleEntity);
			}else if (roleType.equals("enter")) {
				System.out.println("\u8fdb\u5165\u6e38\u620f");
				SWOutSdk.getInstance().sendRoleLoginData(sprites, roleEntity);
				roleEntity.setType("4");
				SWOutSdk.getInstance().sendScenarioRoleData(sprites, roleEntity);
			}else if (roleType.equals("levelup")) {
				System.out.println("\u89d2\u8272\u5347\u7ea7");

				SWOutSdk.getInstance().sendRoleLevelUpdateData(sprites, roleEntity);
			}
			
		}catch (Exception e) {
		}
		
	}

	/**
	 * mainData must be present: optJSONObject returns null for a missing key and put would then
	 * throw NullPointerException. uid and distinctId are added into it, and for TypeString "login"
	 * account_id must exist, or getString throws JSONException.
	 */
	public static void SDK_setTrackData(final String TypeString,String content) throws JSONException{
		JSONObject jsonObject = new JSONObject(content);

		System.out.println(jsonObject);

		JSONObject mainData =jsonObject.optJSONObject("mainData");
		mainData.put("user_id",uid);
		mainData.put("#distinct_id",distinctId);
		JSONObject extraData =jsonObject.optJSONObject("extraData");

		System.out.println("\u8bbe\u7f6etrackType\uff1a"+TypeString);

		if (TypeString.equals("login")) {
			String id = mainData.getString("account_id");
			System.out.println("\u8bbe\u7f6eID\uff1a"+id);
		}
		sprites.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {


				}
			});
	}
	
	/**
	 * Shows the init error with its message; the neutral button finishes the activity, kills the
	 * process and exits the VM, so no code after it runs.
	 */
	public  void showInitFaild(String message){
		 
		 AlertDialog.Builder builder = new AlertDialog.Builder(sprites);  
		 builder.setTitle("\u521d\u59cb\u5316\u5931\u8d25");  
       builder.setMessage(message);  
       builder.setPositiveButton("\u91cd\u8bd5", new DialogInterface.OnClickListener() {  
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}} );  
       builder.setNeutralButton("\u9000\u51fa", new DialogInterface.OnClickListener() {  
			@Override
			public void onClick(DialogInterface dialog, int which) {  
				finish();
				 android.os.Process.killProcess(android.os.Process.myPid());
				 System.exit(0);
			}}  
       );  
       
       builder.show();
	 
	}

	/**
	 * Returns "" when the package or the key is missing. Any value is returned through toString,
	 * so numeric meta-data comes back as text.
	 */
	public static String getMeteData(Context context, String key){
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
		if (applicationInfo == null) {
			return "";
		}
		Object value = applicationInfo.metaData.get(key);
		if (value == null) {
			return "";
		}
		return value.toString();
    }
	
	public void exitGame(){
		// Prefer the SDK's own exit dialog when it provides one
		if(SWOutSdk.getInstance().hasExitGameDialog(sprites)){
			SWOutSdk.getInstance().showExitGameDialog(sprites);
		} else {
			
			// Used when the SDK has no exit dialog: confirm dismisses, finishes the activity and
			// exits the VM, while cancel only dismisses.
			AlertDialog.Builder builder = new AlertDialog.Builder(sprites);

			builder.setMessage("\u786e\u8ba4\u9000\u51fa\u6e38\u620f\u5417\uff1f");

			builder.setTitle("\u6e38\u620f\u81ea\u5df1\u7684\u5bf9\u8bdd\u6846");

			builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();

                    sprites.finish();
					System.exit(0);
					
				}
			});

			builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();

					}
			});

			builder.create().show();
		}
	}

	/**
	 * Posts CMD_EXIT so that exitGame, with its dialogs, runs on the UI thread.
	 */
	public static void SDK_exit(){
		Message msg = new Message();
	      Bundle b = new Bundle();

	      msg.setData(b);
	      msg.what = CMD_EXIT;
	      m_handler.sendMessage(msg);
	}
	
	/**
	 * Fixed answers for the game: an empty channel string and an error tip of "0".
	 */
	public static String getChannelStr() {return "";}
	public static String getErrorTip(){
		return "0";
	}
	/**
	 * Replaces any pending protocol handle with jsId and posts CMD_Protical; getProtocal answers
	 * later.
	 */
	public static void SDK_getProtocal(int jsId) {
		Message msg = new Message();
	      Bundle b = new Bundle();
	      if (luaFunc_ProtocalCbk > 0) {
	    	  Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ProtocalCbk);
			  luaFunc_ProtocalCbk = 0;
	      }
		  luaFunc_ProtocalCbk = jsId;
	      msg.setData(b);
	      msg.what = CMD_Protical;
	      m_handler.sendMessage(msg);
	}
	/**
	 * Reads two manifest meta-data entries and sends Lua
	 * {"xieyi":{"userAgreement":"a","privacyPolicy":"b"}} on the GL thread, with "" for any
	 * missing entry. The JSON is built on the UI thread, and the final jo is captured by the
	 * Runnable.
	 */
	public void getProtocal(){
		String userAgreement = getMeteData(sprites, "SW_UserAgreement");
		String privacyPolicy = getMeteData(sprites, "SW_PrivacyPolicy");
		System.out.println("\u7528\u6237\u534f\u8bae"+userAgreement);
		System.out.println("\u9690\u79c1\u653f\u7b56"+privacyPolicy);
		try {
			final JSONObject xieyi = new JSONObject();
			xieyi.put("userAgreement", userAgreement);
			xieyi.put("privacyPolicy", privacyPolicy);

			final JSONObject jo = new JSONObject();
			jo.put("xieyi", xieyi);
			sprites.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ProtocalCbk, jo.toString());
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ProtocalCbk);
					luaFunc_ProtocalCbk = 0;
				}
			});


		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * The group intent is started once, on the calling thread, and its result is returned.
	 */
	public static boolean SDK_joinQQGroup(final String key) {
        return joinQQGroup(key);
	}
	/**
	 * Appends key as it is to a fixed deep-link URI and starts it in a new task; any exception
	 * from startActivity, such as no installed app handling the scheme, makes it return false.
	 */
	public static boolean joinQQGroup(final String key) {
        Intent intent = new Intent();  
         intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));  
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
         try {  
        	 sprites.startActivity(intent);
            return true;  
         } catch (Exception e) {  
             return false;  
         }  
	}
	/**
	 * Fixed flag: FMOD is reported as in use.
	 */
	public static boolean isUseFmod(){
		return true;
	}

	/**
	 * Fixed flag that is always false.
	 */
	public static boolean SDK_isShowJoinQQ() {
        return false;
	}
	/**
	 * Stores the callback, then opens VideoSurface with request code 12 on the UI thread; the
	 * bundle keys match the ones onActivityResult reads back when isFinishAV is 2.
	 */
	public static void SDK_showAV(String filePath,String fileName,String fileFormat,int luaCallbackId) {	
		luaFunc_showAvCbk = luaCallbackId;
	
		

		  Intent intent = new Intent(sprites,VideoSurface.class);
		  
		  Bundle mBundle = new Bundle();
		  mBundle.putString("filePath", filePath);
		  mBundle.putString("fileName", fileName);
		  mBundle.putString("fileFormat", fileFormat);
		  intent.putExtras(mBundle);
		 
		  sprites.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
								
				 sprites.startActivityForResult(intent, 12);
				
			}
		});
	   }

	/**
	 * Opens url through a chooser only when some activity can handle ACTION_VIEW for it, otherwise
	 * only logs; it starts from the calling thread.
	 */
	public static void SDK_openInternet(String url) {

		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		
		if (i.resolveActivity(sprites.getPackageManager()) != null) {
			sprites.startActivity(
					Intent.createChooser(i, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
        } else {
            Log.e("openBrowser", " \u94fe\u63a5\u9519\u8bef\u6216\u65e0\u6d4f\u89c8\u5668 ");
        }
	}
	/**
	 * Returns a fixed one-entry list: logo_default.jpg with t1 0.5, t2 1.5 and t3 0.5.
	 */
	public static String SDK_getSplashConfig() {

		String str = "[{\"name\":\"launcher/logo_default.jpg\",\"t1\":0.5,\"t2\":1.5,\"t3\":0.5}]";  // return value format：[{"name":"picName1.jpg"，“t1”:timecontent1，"t2":timeinanimation1，"t3":timeoutanimation1}，{"name":"picName2.jpg"，“t1”:timecontent2，"t2":timeinanimation2，"t3":timeoutanimation1}]
		return str;
	}
}
