/*
 * Checks SMS sign-in and session answers through ClientService. A sent code followed by login
 * answers 0000 with a passport that has a zero balance and a numeric enterpriseNo. A wrong code,
 * or a right code used a second time, answers 1001 with no passport. A passport the server does
 * not know answers 4054 rather than null.
 */
package com.torvefen.qiqicai.logic;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The transport and the sign-in rules, through ClientService against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientServiceTest {

	private static final String URL = "https://www.lottery-app.example/clientrequest/process.htm";

	private BackendServer server;

	@Before
	public void setUp() {
		// TestBackend.get() creates the shared server once; the tests read sent codes from its
		// account store.
		server = TestBackend.get();
	}

	@Test
	public void codeSentThenLoginAnswersPassport() {
		LoginMessage sent = ClientService.sendSmVarifyCode(URL, LoginMessage.VerifyType.VALIDMOBILE, "13800000001");
		assertEquals("0000", sent.getCode());
		// The code is read straight from the server's records instead of from an SMS.
		String code = server.accounts.sentCode("13800000001", LoginMessage.VerifyType.VALIDMOBILE);

		LoginMessage login = ClientService.login(URL, "13800000001", code, null, null, LoginType.TEST_LOGIN, null);

		assertEquals("0000", login.getCode());
		Passport passport = login.getPassport();
		assertEquals("13800000001", passport.getMobileNo());
		assertEquals(Long.valueOf(0), passport.getBalanceMoney());
		// Throws NumberFormatException, failing the test, unless enterpriseNo is numeric.
		Long.parseLong(passport.getEnterpriseNo());
	}

	@Test
	public void wrongOrUsedCodeIsRefused() {
		ClientService.sendSmVarifyCode(URL, LoginMessage.VerifyType.VALIDMOBILE, "13800000002");
		String code = server.accounts.sentCode("13800000002", LoginMessage.VerifyType.VALIDMOBILE);
		// Picks a six-digit code that is sure to differ from the real one.
		String wrong = code.equals("000000") ? "000001" : "000000";

		LoginMessage refused = ClientService.login(URL, "13800000002", wrong, null, null, LoginType.TEST_LOGIN, null);
		assertEquals("1001", refused.getCode());
		assertNull(refused.getPassport());

		assertEquals("0000", ClientService.login(URL, "13800000002", code, null, null, LoginType.TEST_LOGIN, null).getCode());
		// Once a code has signed in, the same code is refused.
		assertEquals("1001", ClientService.login(URL, "13800000002", code, null, null, LoginType.TEST_LOGIN, null).getCode());
	}

	@Test
	public void unknownSessionAnswers4054() {
		Passport stranger = new Passport();
		// An enterpriseNo the server never issued makes a session it does not know.
		stranger.setEnterpriseNo("99999999");
		QiQiApp.setPassport(stranger);

		LoginMessage answer = ClientService.queryUserInfo(URL);

		assertNotNull(answer);
		assertEquals("4054", answer.getCode());
	}
}
