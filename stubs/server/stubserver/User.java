package stubserver;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user of the stand-in backend. Passwords are the opaque values the app's PIN pad sends
 * (SWPINPadEdit.getPassword()); the server only stores and compares them.
 */
public class User {

	public String userId;
	public String loginName;
	/** Bound mobile number, null when none is bound. */
	public String mobile;
	public String loginPassword;
	/** Trade (deal) password, null until set. */
	public String tradePassword;
	/**
	 * Typed text of the passwords as the seed may give them; Store.usePasswordTexts turns them
	 * into the values the PIN pad sends.
	 */
	public String loginPasswordText;
	public String tradePasswordText;
	/** Verified real name and id number, null until the real-name check passed. */
	public String realName;
	public String idNumber;
	public String email;
	/** userId of the inviter (friendId at registration), or null. */
	public String inviter;
	/** Money in yuan: available balance, frozen, still to come in, earned so far. */
	public BigDecimal balance = BigDecimal.ZERO;
	public BigDecimal frozen = BigDecimal.ZERO;
	public BigDecimal dueIn = BigDecimal.ZERO;
	public BigDecimal earnings = BigDecimal.ZERO;
	public long created = System.currentTimeMillis();

	/** The user as the app's UserLoginVo reads it (key "sftUserMdl" of the login reply). */
	public Map<String, Object> toLoginVo() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("userId", userId);
		m.put("useLoginName", loginName);
		m.put("useMobilePhones", mobile);
		m.put("useName", realName);
		m.put("useIdentityNum", idNumber);
		return m;
	}
}
