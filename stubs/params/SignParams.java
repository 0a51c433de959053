// Stand-in for Huawei wisesecurity KFS's signing parameters (not served by any registry here).
package params;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

public class SignParams {
    private SignAlg algId;

    public void setAlgId(SignAlg algId) {
        this.algId = algId;
    }
}
