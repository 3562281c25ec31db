package DordeTro;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class StringEncrypterTest {

	/**
	 * The licence check decrypts the name part of the licence line; text that is not Base64, or
	 * was not encrypted under the key, fails with EncryptionException.
	 */
	@Test
	public void decryptingAWrongTextFails() throws Exception {
		StringEncrypter encrypter = new StringEncrypter("DESede");
		assertThrows(StringEncrypter.EncryptionException.class, () -> encrypter.decrypt("not a licence name"));
		assertThrows(StringEncrypter.EncryptionException.class, () -> encrypter.decrypt("QUJDREVGR0g="));
		assertThrows(StringEncrypter.EncryptionException.class, () -> encrypter.decrypt("bm90IGEgbmFtZQ=="));
	}
}
