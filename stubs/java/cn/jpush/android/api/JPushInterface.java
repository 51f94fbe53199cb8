// Stand-in for JPush SDK cn.jpush.android.api.JPushInterface: a push service with no server. Calls are accepted;
// alias/tag/mobile-number calls are answered, on the main thread, by calling the app's JPushMessageReceiver
// (the receiver declared in the manifest for cn.jpush.android.intent.RECEIVE_MESSAGE, else the class
// com.veltatec.jxfuser.push.MyJPushMessageReceiver) with a JPushMessage(sequence, ..., errorCode 0).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static final String TAG = "JPushStandIn";
    private static final String RECEIVER_ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String DEFAULT_RECEIVER = "com.veltatec.jxfuser.push.MyJPushMessageReceiver";
    private static final String REGISTRATION_ID = "1517bfd3f7c0000standin";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> TAGS = new LinkedHashSet<>();
    private static volatile boolean debug;
    private static volatile String alias;
    private static volatile String mobileNumber;
    private static JPushMessageReceiver receiver;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        if (debug) Log.d(TAG, "init (stand-in: no push server)");
    }

    /**
     * In this stub the id is a fixed string. The JPush SDK returns the id its server assigned,
     * which stays empty until registration succeeds.
     */
    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }

    // --- alias ---

    public static void setAlias(Context context, int sequence, String newAlias) {
        // In this stub the alias lives only in a static field, so it is gone when the process
        // ends. The JPush SDK binds the alias on its server.
        alias = newAlias;
        answer(context, Kind.ALIAS, message(sequence, newAlias, null, null, false, false));
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answer(context, Kind.ALIAS, message(sequence, null, null, null, false, false));
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, Kind.ALIAS, message(sequence, alias, null, null, false, false));
    }

    // --- tags ---

    public static void setTags(Context context, int sequence, Set<String> tags) {
        // In this stub tags, like the alias, are kept only in memory for this process. The JPush
        // SDK keeps them on its server and can reject invalid tags with a nonzero error code.
        synchronized (TAGS) {
            TAGS.clear();
            if (tags != null) TAGS.addAll(tags);
        }
        answer(context, Kind.TAG, message(sequence, null, copy(tags), null, false, false));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        synchronized (TAGS) {
            if (tags != null) TAGS.addAll(tags);
        }
        answer(context, Kind.TAG, message(sequence, null, copy(tags), null, false, false));
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        synchronized (TAGS) {
            if (tags != null) TAGS.removeAll(tags);
        }
        answer(context, Kind.TAG, message(sequence, null, copy(tags), null, false, false));
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (TAGS) {
            TAGS.clear();
        }
        answer(context, Kind.TAG, message(sequence, null, Collections.<String>emptySet(), null, false, false));
    }

    public static void getAllTags(Context context, int sequence) {
        Set<String> all;
        synchronized (TAGS) {
            all = copy(TAGS);
        }
        answer(context, Kind.TAG, message(sequence, null, all, null, false, false));
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        boolean bound;
        synchronized (TAGS) {
            bound = TAGS.contains(tag);
        }
        answer(context, Kind.CHECK_TAG, message(sequence, null, null, tag, bound, true));
    }

    // --- mobile number ---

    public static void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
        answer(context, Kind.MOBILE, new JPushMessage(sequence, 0, null, null, null, false, false, number));
    }

    // --- delivery ---

    private enum Kind { ALIAS, TAG, CHECK_TAG, MOBILE }

    private static JPushMessage message(int sequence, String a, Set<String> tags, String checkTag,
                                        boolean checkState, boolean checkOperator) {
        return new JPushMessage(sequence, 0, a, tags, checkTag, checkState, checkOperator, null);
    }

    private static Set<String> copy(Set<String> tags) {
        return tags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    private static void answer(Context context, final Kind kind, final JPushMessage msg) {
        if (context == null) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MAIN.post(() -> {
            JPushMessageReceiver r = receiver(app);
            if (r == null) {
                Log.w(TAG, "no JPushMessageReceiver to answer " + msg);
                return;
            }
            switch (kind) {
                case ALIAS:
                    r.onAliasOperatorResult(app, msg);
                    break;
                case TAG:
                    r.onTagOperatorResult(app, msg);
                    break;
                case CHECK_TAG:
                    r.onCheckTagOperatorResult(app, msg);
                    break;
                case MOBILE:
                    r.onMobileNumberOperatorResult(app, msg);
                    break;
            }
        });
    }

    /** The app's receiver instance, created once (main thread only). */
    private static JPushMessageReceiver receiver(Context context) {
        if (receiver != null) return receiver;
        String name = declaredReceiver(context);
        for (String candidate : new String[]{name, DEFAULT_RECEIVER}) {
            if (candidate == null) continue;
            try {
                Class<?> c = Class.forName(candidate, true, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(c)) {
                    receiver = (JPushMessageReceiver) c.getDeclaredConstructor().newInstance();
                    return receiver;
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                Log.w(TAG, "cannot create " + candidate, e);
            }
        }
        return null;
    }

    private static String declaredReceiver(Context context) {
        try {
            Intent probe = new Intent(RECEIVER_ACTION).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(probe, 0);
            if (found != null) {
                for (ResolveInfo ri : found) {
                    if (ri.activityInfo != null) return ri.activityInfo.name;
                }
            }
        } catch (RuntimeException e) {
            // no package manager answer: fall back to the fixed class name
        }
        return null;
    }
}
