/*
 * Drives Facebook login state for a SmilePlants screen: the host calls these lifecycle methods,
 * and each forwards to a UiLifecycleHelper whose status callback reacts when the session opens.
 * Login status, the current user and the friend list live on the FriendSmashApplication reached
 * through m_sp.getApplication(), so they outlast this object. onSaveInstanceState writes them into
 * the Bundle as JSON strings and onCreate reads them back. Once the session opens while resumed,
 * fetchUserInformationAndLogin sends a friends request and a me request in one batch; it marks the
 * app logged in only if both values are present, and otherwise reports an error and logs out.
 */
package com.facebook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.rentevo.smileplants.global.SmilePlants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not itself an Activity: it has no lifecycle of its own and works only when the host forwards
 * onCreate, onResume, onPause, onSaveInstanceState, onDestroy and onActivityResult to it.
 */
public class HomeActivity
{

    public static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Opened with ACTION_VIEW by the button of the AUTHENTICATION_RETRY error dialog.
     */
    public static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");

    public UiLifecycleHelper fbUiLifecycleHelper;

    /**
     * FB_LOGGED_OUT_HOME and HOME index into fragments, so FRAGMENT_COUNT must stay one more than
     * the largest index.
     */
    public static final int FRAGMENT_COUNT = 2;
    public static final int FB_LOGGED_OUT_HOME = 0;
    public static final int HOME = 1;
    public Fragment fragments[] = new Fragment[FRAGMENT_COUNT];

    // Minimum states that might need for ASYNC behavior.
    public boolean isResumed = false;    
    
    /**
     * Host screen, set in onCreate; every other method dereferences it, so onCreate must run
     * before any of them.
     */
    SmilePlants m_sp = null;
    
    /**
     * Must be the first call: it stores the host, creates the helper that the other lifecycle
     * methods forward to, and restores saved login data.
     */
    public void onCreate(Bundle savedInstanceState,SmilePlants sp)
    {
    	m_sp = sp;

    	// The callback only reacts to the OPENED state. Closing and failure states are ignored
    	// here, and updateView additionally requires the host to be resumed.
    	fbUiLifecycleHelper = new UiLifecycleHelper(m_sp, new Session.StatusCallback()
        {
            @Override
            public void call(Session session, SessionState state, Exception exception)
            {
            	if (state == SessionState.OPENED)
            	{
            		updateView();
            	}
            }
        });
    	fbUiLifecycleHelper.onCreate(savedInstanceState);

        // Restore the saved login state, current user and friends if the app was killed.
        if (savedInstanceState != null)
        {
            // Save the last known login state so that we can detect transitions when Facebook calls our callback.
            boolean loggedInState = savedInstanceState.getBoolean(FriendSmashApplication.getLoggedInKey(), false);
      
            ((FriendSmashApplication) m_sp.getApplication()).setLoggedIn(loggedInState);
            
            // We need to set the current user and friends if the app on resume is loggedin
            // but these data structures are empty.
            if(
            		   ((FriendSmashApplication) m_sp.getApplication()).isLoggedIn() 
            		&& (    ((FriendSmashApplication) m_sp.getApplication()).getFriends() == null 
            			 || ((FriendSmashApplication) m_sp.getApplication()).getCurrentFBUser() == null 
            		   )
              )
            {
            	// This restore runs only when the saved flag says logged in and the application
            	// has lost either the user or the friends. If both are still present, the Bundle
            	// values are ignored.
            	try
            	{
                    // Current user.
                    String currentFBUserJSONString = savedInstanceState.getString(FriendSmashApplication.getCurrentFbUserKey());
                    
                    // A missing key leaves the application's current user untouched, so it does
                    // not clear a user that is already set.
                    if(currentFBUserJSONString != null)
                    {
                        GraphUser currentFBUser = GraphObject.Factory.create( new JSONObject(currentFBUserJSONString), GraphUser.class );
                        
                        ((FriendSmashApplication) m_sp.getApplication()).setCurrentFBUser(currentFBUser);
                    }
                    
                    // Friends.
                    ArrayList<String> friendsJSONStringArrayList = savedInstanceState.getStringArrayList(FriendSmashApplication.getFriendsKey());
                    
                    // Each string is one friend's JSON object, the reverse of
                    // getFriendsAsArrayListOfStrings in onSaveInstanceState. An empty saved list
                    // restores an empty but non-null friend list.
                    if(friendsJSONStringArrayList != null)
                    {
                        ArrayList<GraphUser> friends = new ArrayList<GraphUser>();
                        
                        Iterator<String> friendsJSONStringArrayListIterator = friendsJSONStringArrayList.iterator();
                        
                        while(friendsJSONStringArrayListIterator.hasNext())
                        {
                            friends.add( GraphObject.Factory.create( new JSONObject(friendsJSONStringArrayListIterator.next() ), GraphUser.class ) );
                        }
                        
                        ((FriendSmashApplication) m_sp.getApplication()).setFriends(friends);
                    }
            	}
            	catch (JSONException e)
                {
                    // A malformed string stops the restore at that point. A user parsed earlier
                    // stays set, but friends parsed so far are dropped because setFriends is never
                    // reached.
                    Log.e("SmilePlants", e.toString());
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Passes activity results to the helper so that the session can receive the outcome of a
        // login flow.
        fbUiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses the screen from both the session and the cached user, so an open session whose user
     * has not been fetched yet still shows FB_LOGGED_OUT_HOME.
     */
    protected void onResumeFragments()
    {
        Session session = Session.getActiveSession();

        if ( session != null && session.isOpened()
        	 &&(	((FriendSmashApplication) m_sp.getApplication()).getCurrentFBUser() != null) )
        {
            // If the session is open, make sure we are on the home fragment.
        	showFragment(HOME, false);
        }
        else
        {
            // Otherwise present the splash screen and ask the user to login.
        	showFragment(FB_LOGGED_OUT_HOME, false);
        }
    }

    /**
     * isResumed is set first, which lets updateView do its work from this point on; while the flag
     * is false, updateView does nothing.
     */
    public void onResume()
    {
    	HomeActivity.this.isResumed = true;
    	HomeActivity.this.fbUiLifecycleHelper.onResume();
    	
    	
    	//--- FULL SCREEN 설정(상태바를 강제로 않보이게 처리)
    	m_sp.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Clearing isResumed makes updateView skip fetching and makes loadPersonalizedFragment report
     * an error instead of switching screens.
     */
    public void onPause()
    {
    	HomeActivity.this.isResumed = false;
    	HomeActivity.this.fbUiLifecycleHelper.onPause();
    }

    /**
     * Writes the three values that onCreate restores. The login flag is always written, but the
     * user and friends only when they are non-null, so a null becomes a missing key.
     */
    public void onSaveInstanceState(Bundle outState)
    {
    	HomeActivity.this.fbUiLifecycleHelper.onSaveInstanceState(outState);

        outState.putBoolean(FriendSmashApplication.getLoggedInKey(), ((FriendSmashApplication) m_sp.getApplication()).isLoggedIn());

        if(((FriendSmashApplication) m_sp.getApplication()).getCurrentFBUser() != null)
        {
            outState.putString(FriendSmashApplication.getCurrentFbUserKey(), ((FriendSmashApplication) m_sp.getApplication()).getCurrentFBUser().getInnerJSONObject().toString());
        }
        
        if(((FriendSmashApplication) m_sp.getApplication()).getFriends() != null)
        {
            outState.putStringArrayList(FriendSmashApplication.getFriendsKey(), ((FriendSmashApplication) m_sp.getApplication()).getFriendsAsArrayListOfStrings());
        }
    }

    public void onDestroy()
    {
    	HomeActivity.this.fbUiLifecycleHelper.onDestroy();
    }

    public void showFragment(int fragmentIndex, boolean addToBackStack)
    {
    }

    /**
     * Fetching starts only while the host is resumed, so an OPENED state that arrives while paused
     * triggers nothing here.
     */
    public void updateView()
    {
        if(HomeActivity.this.isResumed)
        {
        	Session.getActiveSession();
        	
            fetchUserInformationAndLogin();
        }
    }
    
    // Facebook SDK methods
    public void fetchUserInformationAndLogin()
    {
        // Get the current openActiveSession.
        final Session session = Session.getActiveSession();

        // For a null or unopened session nothing is requested and no error is shown.
        if ( (session!= null) && session.isOpened() )
        {
            // Make API calls to get user data and friend data and populate the screen after everything is retrieved.
            // We need to make two aysnc calls but we only want to populate the screen if they are all successful -- use a RequestBatch.

            // Request #1 - Friends.
        	Request friendsRequest = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback()
            {
                @Override
                public void onCompleted(List<GraphUser> users, Response response)
                {
                    // On success, the result is stored only if the session that made the request
                    // is still the active one. A reply that arrives after a logout or a new login
                    // therefore cannot overwrite another session's data.
                    FacebookRequestError error = response.getError();

                    // On error, the stored friend list is left unchanged; handleError shows a
                    // dialog and logs out.
                    if (error != null)
                    {
                        Log.e("SmilePlants", error.toString());
                        
                        handleError(error, true);
                    }
                    else if (session == Session.getActiveSession())
                    {
                        ((FriendSmashApplication) m_sp.getApplication()).setFriends(users);
                    }
                }
            });

            Bundle params = new Bundle();
            // Limits each returned friend object to these three fields.
            params.putString("fields", "name,first_name,last_name");
            friendsRequest.setParameters(params);

            // Request #2 - Current User
            Request meRequest = Request.newMeRequest(session, new Request.GraphUserCallback()
            {
                @Override
                public void onCompleted(GraphUser user, Response response)
                {
                	FacebookRequestError error = response.getError();

                    // Same handling as the friends callback: an error logs out, and success is
                    // stored only for the session that is still active.
                    if (error != null)
                    {
                        Log.e("SmilePlants", error.toString());
                        
                        handleError(error, true);
                    }
                    else if (session == Session.getActiveSession())
                    {
                        ((FriendSmashApplication) m_sp.getApplication()).setCurrentFBUser(user);
                    }
                }
            });

            // Batch the friend and user request into a single server round trip.
            RequestBatch requestBatch = new RequestBatch(friendsRequest, meRequest);
            
            // Runs once both requests have finished, whether they succeeded or not. It checks the
            // application fields rather than the responses, so values already stored before this
            // batch also satisfy the check.
            requestBatch.addCallback(new RequestBatch.Callback()
            {
                @Override
                public void onBatchCompleted(RequestBatch batch) 
                {
                	if(     (((FriendSmashApplication) m_sp.getApplication()).getCurrentFBUser() != null)
                	     && (((FriendSmashApplication) m_sp.getApplication()).getFriends() != null  )
                      )
                    {
                		 ((FriendSmashApplication) m_sp.getApplication()).setLoggedIn(true);
                		 // loadPersonalizedFragment checks isResumed again, because the host may
                		 // have paused while the batch was in flight.
                		 loadPersonalizedFragment();
                    }
                    else
                    {
                    	showError("getString(R.string.error_fetching_profile)", true);
                    }
                }
            });

            // Returns at once; the callbacks above run when the responses arrive.
            requestBatch.executeAsync();
        }
    }

    /**
     * Called from the batch callback. When the host is no longer resumed, it shows an error toast
     * and logs out instead of switching screens.
     */
    public void loadPersonalizedFragment()
    {
        // Check to make sure the app is still in the resumed state so that we don't do any work
        // when the user has navigated away from the app.
    	if(isResumed)
        {
            showFragment(HOME, false);
        }
        else
        {
        	showError("getString(R.string.error_switching_screens)", true);
        }
    }

    
    // Error handling
    void handleError(FacebookRequestError error, boolean logout) 
    {
        // listener stays null for the server, throttling, bad-request, client and default cases,
        // so the dialog button then only dismisses the dialog.
        DialogInterface.OnClickListener listener = null;
        String dialogBody = null;

        // Both callers in this class pass a non-null error, so this default branch is reached only
        // by other callers.
        if (error == null)
        {
            dialogBody = "getString(R.string.error_dialog_default_text)";
        }
        else
        {
            switch (error.getCategory())
            {
                case AUTHENTICATION_RETRY:
                    // Tell the user what happened by getting the message id, and retry the operation later.
                    String userAction = (error.shouldNotifyUser()) ? "" : m_sp.getString(error.getUserActionMessageId());
                    dialogBody = ("getString(R.string.error_authentication_retry, userAction)");
                    listener = new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, M_FACEBOOK_URL);
                            
                            m_sp.startActivity(intent);
                        }
                    };
                break;

                case AUTHENTICATION_REOPEN_SESSION:
                    // Close the session and reopen it.
                    dialogBody = ("getString(R.string.error_authentication_reopen)");
                    listener = new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Closing and clearing the token ends the session, so a new login is
                            // needed afterwards; sessions that are already closed are skipped.
                            Session session = Session.getActiveSession();
                            
                            if (session != null && !session.isClosed())
                            {
                                session.closeAndClearTokenInformation();
                            }
                        }
                    };
                break;

                case PERMISSION:
                    // We need to re-ask for this permission.
                    dialogBody = ("getString(R.string.error_permission)");
                    listener = new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            Fragment fragment = fragments[HOME];
                        }
                    };
                break;

                case SERVER:
                // SERVER falls through to THROTTLING, so both get the same message.
                case THROTTLING:
                    // This is a temporary issue, user should retry later.
                	dialogBody = ("getString(R.string.error_server)");
                break;

                case BAD_REQUEST:
                    // This is likely a coding error, ask user to file a bug.
                	dialogBody = ("getString(R.string.error_bad_request, error.getErrorMessage())");
                break;

                case CLIENT:
                	dialogBody = ("getString(R.string.network_error)");
                break;

                default:
                	dialogBody = ("getString(R.string.error_unknown, error.getErrorMessage())");
             }
            
        }

        // The dialog does not block: logout below runs immediately, not when the user presses the
        // button.
        new AlertDialog.Builder(m_sp)
                .setPositiveButton("R.string.error_dialog_button_text", listener)
                .setTitle("R.string.error_dialog_title")
                .setMessage(dialogBody)
                .show();

        if(logout)
        {
            logout();
        }
    }

    void showError(String error, boolean logout)
    {
        // Shows the given text as a long toast, then optionally logs out, in the same way as
        // handleError.
        Toast.makeText(m_sp, error, Toast.LENGTH_LONG).show();

        if(logout)
        {
        	logout();
        }
    }

    // Logout methods
    public void logout()
    {
        // Closes the active session and deletes its stored token, so the next start requires a new
        // login.
        Session.getActiveSession().closeAndClearTokenInformation();

        final LoginButton loginButton = null;

        if(loginButton != null)
        {
        	loginButton.clearPermissions();
        }
    }
}
