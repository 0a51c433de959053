/*
 * Process-wide lazily created manager named "ATCallBackManager", plus a CallBackInfo record whose
 * equality is keyed on its ATCallback. getInstance uses double-checked locking on LOCK together
 * with the volatile instance field, so only one manager is built even under concurrent first
 * calls.
 */
package location.callback;

import atcallback.ATCallback;

public class CallBackManager<ATCallBackInfo> extends BaseFragment {
    public static volatile CallBackManager instance;
    public static final byte[] LOCK = new byte[0];

    public static CallBackManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new CallBackManager<>();
                }
            }
        }
        return instance;
    }

    @Override
    public String getManagerName() {
        return "ATCallBackManager";
    }

    public static class CallBackInfo extends LocationRequestHolder {
        public ATCallback info;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof CallBackInfo) {
                CallBackInfo info1 = (CallBackInfo) obj;
                // Two infos match when this one's callback is non-null and equal to the other's.
                // Otherwise the check falls back to LocationRequestHolder, which does not override
                // equals, so it is identity. hashCode mirrors this by hashing the callback when
                // present.
                if (info != null && info.equals(info1.info)) {
                    return true;
                }
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return info != null ? info.hashCode() : super.hashCode();
        }
    }
}
