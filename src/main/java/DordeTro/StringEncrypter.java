package DordeTro;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Decrypts Base64 text that was encrypted with the given scheme ("DESede") under this class's
 * fixed key. The licence check uses it for the name part of the licence line.
 */
public class StringEncrypter
{
	/**
	 * Any failure to set up the cipher or to decrypt a text: an unknown scheme, text that is not
	 * Base64, or text that was not encrypted under this key.
	 */
	public static class EncryptionException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public EncryptionException(Throwable cause)
		{
			super(cause);
		}
	}

	/**
	 * The cipher key; DESede uses its first 24 bytes.
	 */
	private static final String ENCRYPTION_KEY = "k7Qm2Xv9Lp4Rt8Wz3Nb6Hd5J";

	private SecretKey key;
	private Cipher cipher;

	/**
	 * Prepares the cipher for the scheme (e.g. "DESede", which is DESede/ECB/PKCS5Padding).
	 * Throws EncryptionException when the scheme can't be used with the key.
	 */
	public StringEncrypter(String encryptionScheme) throws EncryptionException
	{
		try
		{
			DESedeKeySpec keySpec = new DESedeKeySpec(ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8));
			key = SecretKeyFactory.getInstance(encryptionScheme).generateSecret(keySpec);
			cipher = Cipher.getInstance(encryptionScheme);
		}
		catch (GeneralSecurityException e)
		{
			throw new EncryptionException(e);
		}
	}

	/**
	 * The UTF-8 text that the Base64 text encrypts. Text that is not Base64, or whose bytes do not
	 * decrypt under the key, throws EncryptionException.
	 */
	public String decrypt(String encryptedString) throws EncryptionException
	{
		try
		{
			byte[] encrypted = Base64.getDecoder().decode(encryptedString);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException | GeneralSecurityException e)
		{
			throw new EncryptionException(e);
		}
	}
}
