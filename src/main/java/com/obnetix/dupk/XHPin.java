/*
 * Drives a payment terminal's security, storage, swiper and PIN-input modules through a key
 * exchange and track encryption. InjectBSDRSAPubCert stores an RSA public key as the MOD and PUB
 * storage files, with their byte counts kept in device parameters. GenerateRandomTK reads that key
 * back, creates a 16-byte random, saves it as the RandomTK parameter and returns it RSA-encrypted.
 * InjectIPEKAndKSN decrypts an incoming key with that saved random, checks it, loads it with a KSN
 * and sets the isLoadKey flag. The read and encrypt methods check that flag: when it is set they
 * encrypt tracks through the swiper, otherwise they return plain data.
 */
package com.obnetix.dupk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.newland.me.SupportMSDAlgorithm;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.pin.K21Pininput;
import com.newland.mtype.module.common.pin.KSNKeyType;
import com.newland.mtype.module.common.pin.KSNLoadResultCode;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.module.common.storage.ReadFileResult;
import com.newland.mtype.module.common.storage.Storage;
import com.newland.mtype.module.common.storage.WriteFileResult;
import com.newland.mtype.module.common.swiper.K21Swiper;
import com.newland.mtype.module.common.swiper.MSDAlgorithm;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.obnetix.model.RSAPubCer;
import com.obnetix.model.RandomMessage;
import com.obnetix.model.SwiperResult;
import com.obnetix.pinboard.N900KeyBoardNumberActivity;
import com.obnetix.pinboard.PinListener;
import com.obnetix.utils.Consts;
import com.obnetix.utils.DesUtil;
import com.obnetix.utils.RSATool;
import com.obnetix.utils.ToolUtils;

import java.math.BigInteger;

/**
 * The handler, pinInput, pinBlock and pinListener are static and shared by every instance, so a
 * second XHPin replaces pinInput for all of them, and only the last listener passed to
 * offOnlinePininput gets PIN events.
 */
public class XHPin {

	// what == 1: PIN 输入结果, what == 2: 取消输入
	private static Handler pinEventHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the main thread because the handler is bound to the main looper; any other
			// what value is ignored.
			switch (msg.what) {
			case Consts.PIN_FINISH:
				// A PIN_FINISH with no payload reports the previously stored pinBlock, which is
				// null until a first block arrives.
				if (msg.obj != null) {
					pinBlock = (byte[]) msg.obj;
				}
				pinListener.onPinRslt(pinBlock);
				break;
			case Consts.PIN_CANCELED:
				pinListener.onCancel();
				break;
			}
		}
	};
	/**
	 * Fixed hex key material passed to loadMainKey and loadWorkingKey in setpinindex.
	 */
	protected static final String MAINKEY = "253C9D9D7C2FBBFA253C9D9D7C2FBBFA";
	protected static final String WORKINGKEY_DATA_PIN = "D2CEEE5C1D3AFBAF00374E0CC1526C86";
	private static DeviceLogger logger = DeviceLoggerFactory
			.getLogger(XHPin.class);
	/**
	 * Lets GenerateRandomTK and getBSDRSAPubCert fetch both length parameters in one
	 * getDeviceParams call.
	 */
	int[] tags = { Consts.DeviceParamsTag.MODULUS_LEN, Consts.DeviceParamsTag.PUBLICEXPONENT_LEN };
	private Device device;
	private SecurityModule security;
	private Storage storage;
	private K21Swiper swiper;
	/**
	 * Static but assigned in the constructor, so it always holds the module of the most recently
	 * built instance.
	 */
	private static K21Pininput pinInput;
	private static byte[] pinBlock = null;
	private Context context;
	private static PinListener pinListener;

	public static Handler getPinEventHandler() {
		return pinEventHandler;
	}

	/**
	 * A replacement handler takes over PIN event delivery; the stored pinListener is called only
	 * by the default handler's handleMessage.
	 */
	public static void setPinEventHandler(Handler pinEventHandler) {
		XHPin.pinEventHandler = pinEventHandler;
	}

	/**
	 * Looks up the four standard modules once; every other method works through these fields and
	 * device.
	 */
	public XHPin(Context context, Device dev) {
		super();
		this.context = context;
		this.device = dev;
		this.security = (SecurityModule) device
				.getStandardModule(ModuleType.COMMON_SECURITY);
		this.storage = (Storage) device
				.getStandardModule(ModuleType.COMMON_STORAGE);// 存储器
		this.swiper = (K21Swiper) device
				.getStandardModule(ModuleType.COMMON_SWIPER);
		this.pinInput = (K21Pininput) device
				.getStandardModule(ModuleType.COMMON_PININPUT);
	}

	/**
	 * Maps a tag to the key passed to TLVPackage.getValue: a tag whose top byte is 0xFF keeps its
	 * low two bytes (0xFF8001 becomes 0x8001), else a tag whose second byte is 0xFF keeps its low
	 * byte (0xFF05 becomes 0x05), else it is unchanged; the three-byte check runs first.
	 */
	private int getOrginTag(int t) {
		if (((t) & 0xff0000) == 0xff0000) {
			return (t) & 0x00ffff;
		}
		if (((t) & 0xff00) == 0xff00) {
			return (t) & 0xff;
		}
		return t;
	}

	/**
	 * True only when isLoadKey reads back as the single byte 01 written by isloadksn(true); a
	 * missing value, any other value or an exception gives false.
	 */
	private boolean getKeyStatus() {
		try {
			TLVPackage tlv = device.getDeviceParams(Consts.DeviceParamsTag.isLoadKey);
			byte[] bb = tlv.getValue(getOrginTag(Consts.DeviceParamsTag.isLoadKey));
			if (bb == null) {
				return false;
			} else if (ISOUtils.hexString(bb).equals("01")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 产生随机数和其他数字的接口
	 * 
	 * @return
	 */
	public RandomMessage GenerateRandomTK() {
		logger.debug("---GenerateRandomTK--");
		RandomMessage rm = new RandomMessage();
		try {
			// Two random draws are joined and must total 16 bytes, such as 8 plus 8; any other
			// total returns OTHER_ERROR before anything is stored.
			byte[] random1 = security.getSecurityRandom();
			byte[] random2 = security.getSecurityRandom();
			byte[] random = new byte[random1.length + random2.length];
			System.arraycopy(random1, 0, random, 0, random1.length);
			System.arraycopy(random2, 0, random, random1.length, random2.length);
			if (random.length != 16) {
				logger.debug("---GenerateRandomTK--random-Error-");
				rm.setStatus("OTHER_ERROR");
				return rm;
			}
			TLVPackage pack = ISOUtils.newTlvPackage();
			pack.append(Consts.DeviceParamsTag.RandomTK, random);
			// The random is saved before the RSA step so InjectIPEKAndKSN can read it back under
			// RandomTK; a later failure in this method leaves it stored.
			device.setDeviceParams(pack);

			// Encrypts a 16-byte zero block under the random; the first 6 hex characters of the
			// result become the kcv, computed the same way InjectIPEKAndKSN recomputes it for its
			// check.
			byte[] kcv = DesUtil.encrype3Des(random,
					ISOUtils.hex2byte("00000000000000000000000000000000"));
			if (kcv == null) {
				logger.debug("---GenerateRandomTK--mkcv-Error-");
				rm.setStatus("OTHER_ERROR");
				return rm;
			}
			logger.debug("---GenerateRandomTK--mkcv--"
					+ ISOUtils.hexString(kcv));
			String kcvStr = ISOUtils.hexString(kcv).substring(0, 6);
			logger.debug("---GenerateRandomTK--kcv--" + kcvStr);
			rm.setKcv(kcvStr);
			// 上面是生成随机数

			TLVPackage tlv = device.getDeviceParams(tags);
			byte[] lenBB = tlv.getValue(getOrginTag(Consts.DeviceParamsTag.MODULUS_LEN));
			byte[] expBB = tlv.getValue(getOrginTag(Consts.DeviceParamsTag.PUBLICEXPONENT_LEN));

			// Both lengths are written by InjectBSDRSAPubCert; if either is absent the key is
			// treated as not injected.
			if (lenBB == null || expBB == null) {
				rm.setStatus("NO_RSACERT_ERROR");
				return rm;
			}
			logger.debug("---GenerateRandomTK--len-len-len-");

			// The length was stored as the decimal string of a byte count and is read back by
			// parsing the hex rendering of the stored bytes as a decimal integer; a non-numeric
			// rendering throws into the catch as OTHER_ERROR.
			int len = Integer.valueOf(ISOUtils.hexString(lenBB));// 读取模
			logger.debug("---GenerateRandomTK--len--" + len);
			// Reads exactly that many bytes of MOD from offset 0; a missing file or empty content
			// is reported as NO_RSACERT_ERROR, other result codes as OTHER_ERROR.
			ReadFileResult readFileResult = storage.readFile("MOD", 0, len);
			switch (readFileResult.getResultCode()) {
			case CMD_SUCCESS:
				break;
			case CMD_FILE_NOT_EXIST:
				rm.setStatus("NO_RSACERT_ERROR");
				return rm;
			default:
				logger.debug("---GenerateRandomTK--readFileResult-Error-1");
				rm.setStatus("OTHER_ERROR");
				return rm;
			}

			if (readFileResult.getContent() == null) {
				rm.setStatus("NO_RSACERT_ERROR");
				return rm;
			}

			int lenPub = Integer.valueOf(ISOUtils.hexString(expBB));// 读取指数
			logger.debug("---GenerateRandomTK--len--" + lenPub);
			ReadFileResult readFileResultPub = storage.readFile("PUB", 0,
					lenPub);
			switch (readFileResultPub.getResultCode()) {
			case CMD_SUCCESS:
				break;
			case CMD_FILE_NOT_EXIST:
				rm.setStatus("NO_RSACERT_ERROR");
				return rm;
			default:
				rm.setStatus("OTHER_ERROR");
				logger.debug("---GenerateRandomTK--readFileResult-Error-2");
				return rm;
			}
			if (readFileResultPub.getContent() == null) {
				rm.setStatus("NO_RSACERT_ERROR");
				return rm;
			}
			logger.debug("---GenerateRandomTK--Content--"
					+ ISOUtils.hexString(readFileResult.getContent()));
			logger.debug("---GenerateRandomTK--Content--length-1-"
					+ ISOUtils.hexString(readFileResult.getContent()).length());
			logger.debug("---GenerateRandomTK--Content--length-2-"
					+ readFileResult.getContent().length);
			// The bytes hold the modulus's decimal digits, two per byte; a trailing F pads an odd
			// digit count and is dropped, and it can never cut a real digit because decimal digits
			// are only 0 to 9. Example: bytes 12 34 5F give 12345F, then 12345.
			String module = ISOUtils.hexString(readFileResult.getContent());
			if (module.length() % 2 == 0
					&& (module.substring(module.length() - 1)).toUpperCase()
							.equals("F")) {
				module = module.substring(0, module.length() - 1);
			}
			String publicExponent = ISOUtils.hexString(readFileResultPub
					.getContent());
			if (publicExponent.length() % 2 == 0
					&& (publicExponent.substring(publicExponent.length() - 1))
							.toUpperCase().equals("F")) {
				publicExponent = publicExponent.substring(0,
						publicExponent.length() - 1);
			}
			logger.debug("---GenerateRandomTK--Content--mo-1-" + module);
			logger.debug("---GenerateRandomTK--Content--pu-2-"
					+ publicExponent);
			logger.debug("---GenerateRandomTK--Content--mo-1-len--"
					+ module.length());
			logger.debug("---GenerateRandomTK--Content--pu-2-len--"
					+ publicExponent.length());
			logger.debug("---GenerateRandomTK--Content--pu-random-len--"
					+ random.length);

			// new BigInteger parses the digit strings as decimal, which matches the toString()
			// used when they were stored.
			byte[] encryptData = RSATool.encryptByRSA(new BigInteger(module),
					new BigInteger(publicExponent), random);
			if (encryptData == null) {
				logger.debug("---GenerateRandomTK--rsa-Error--");
				rm.setStatus("OTHER_ERROR");
				return rm;
			}
			String encryptDataStr = ISOUtils.hexString(encryptData);
			logger.debug("---GenerateRandomTK--Content--encryptData--"
					+ encryptDataStr);

			// 设置加密的随机数
			rm.setEncryptedRandom(encryptDataStr);
			// RSATool computes the CRC32 from the hex string of the ciphertext; a null result ends
			// with OTHER_ERROR even though the encrypted random is already set.
			String crc32 = RSATool.getCRC32(encryptDataStr);
			if (crc32 == null) {
				logger.debug("---GenerateRandomTK--crc-Error--");
				rm.setStatus("OTHER_ERROR");
				return rm;
			}
			// 设置crc32
			rm.setCrc32Random(crc32);
			rm.setStatus("SUCCESS");
			return rm;

		} catch (Exception e) {
			logger.debug("---GenerateRandomTK--");
			e.printStackTrace();
			rm.setStatus("OTHER_ERROR");
			return rm;
		}
	}

	/**
	 * 打开密码键盘进行 PIN 输入
	 */
	public void offOnlinePininput(PinListener pinListener2) {
		try {
			// Stores the listener in the static field read by pinEventHandler, then starts the
			// keyboard activity. NEW_TASK is required when context is not an Activity. Results
			// come only when a PIN_FINISH or PIN_CANCELED message reaches the handler.
			this.pinListener = pinListener2;
			Intent intent = new Intent(context, N900KeyBoardNumberActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置加密的key index
	 */
	public void setpinindex() {
		try {
			// Loads MAINKEY at index 12, then the PININPUT working key at index 12, each with its
			// check value; non-null results are only logged and exceptions are printed, so callers
			// receive no status either way.
			if (pinInput.loadMainKey(KekUsingType.ENCRYPT_TMK, 12,
					ISOUtils.hex2byte(MAINKEY), ISOUtils.hex2byte("82E13665"),
					-1) != null) {
				logger.debug("---getpinindex--1--true");
			}
			if (pinInput
					.loadWorkingKey(WorkingKeyType.PININPUT, 12, 8,
							ISOUtils.hex2byte(WORKINGKEY_DATA_PIN),
							ISOUtils.hex2byte("58A2BBF9")) != null) {
				logger.debug("---getpinindex--2--true");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注入RSA公钥证书
	 * 
	 * @return
	 */
	public String InjectBSDRSAPubCert(BigInteger modulus,
			BigInteger publicExponent) {
		logger.debug("---InjectBSDRSAPubCert--");

		// Null input returns FORMAT_ERROR before anything is written.
		if (modulus == null || publicExponent == null) {
			return "FORMAT_ERROR";
		}

		// Stores decimal digits, not the binary value: toString() gives decimal, an odd count gets
		// an F pad, and hex2byte packs two digits per byte. Example: 12345 becomes 12345F, the 3
		// bytes 12 34 5F.
		String _modul = modulus.toString();
		if (_modul.length() % 2 != 0) {
			logger.debug("---InjectBSDRSAPubCert-FFFFFF-");
			_modul = _modul + "F";
		}

		byte[] modulusBByte = ISOUtils.hex2byte(_modul);
		String _exp = publicExponent.toString();
		if (_exp.length() % 2 != 0) {
			_exp = _exp + "F";
		}

		byte[] publicExponentBByte = ISOUtils.hex2byte(_exp);

		logger.debug("---InjectBSDRSAPubCert--modulus--" + modulus);
		logger.debug("---InjectBSDRSAPubCert--mo--" + _modul);
		logger.debug("---InjectBSDRSAPubCert--len--" + modulusBByte.length);
		logger.debug("---InjectBSDRSAPubCert--publicExponent--"
				+ publicExponent);
		logger.debug("---InjectBSDRSAPubCert--pu--" + _exp);
		logger.debug("---InjectBSDRSAPubCert--len--"
				+ publicExponentBByte.length);

		TLVPackage pack = ISOUtils.newTlvPackage();
		// Byte counts are saved as decimal strings under the length tags that readers use to size
		// their readFile calls.
		pack.append(Consts.DeviceParamsTag.MODULUS_LEN, String.valueOf(modulusBByte.length));
		pack.append(Consts.DeviceParamsTag.PUBLICEXPONENT_LEN, String.valueOf(publicExponentBByte.length));

		try {
			// Writes go in order: lengths, then MOD, then PUB. The first write that fails returns
			// OTHER_ERROR, and earlier writes stay in place.
			device.setDeviceParams(pack);
			WriteFileResult wfr = storage
					.writeFile("MOD", 0, modulusBByte);
			switch (wfr.getResultCode()) {
			case CMD_SUCCESS:
				break;
			default:
				return "OTHER_ERROR";
			}

			// Only a successful PUB write yields SUCCESS; every other code is logged and mapped to
			// OTHER_ERROR.
			wfr = storage.writeFile("PUB", 0, publicExponentBByte);
			switch (wfr.getResultCode()) {
			case CMD_SUCCESS:
				return "SUCCESS";
			case CMD_FILENUM_EXCEED:
				logger.error("The file is full, create file failed");
				return "OTHER_ERROR";
			case CMD_OFFSET_EXCEED:
				logger.error("Write offset exceeds limit");
				return "OTHER_ERROR";
			case CMD_WRITE_FAILED:
				logger.error("Write failed");
				return "OTHER_ERROR";
			case CMD_FILENAME_EXCEED:
				logger.error("More than 12 bytes in the file name");
				return "OTHER_ERROR";
			default:
				logger.error("Other error");
				return "OTHER_ERROR";
			}

		} catch (Exception e) {
			logger.error("InjectBSDRSAPubCert failed !");
			e.printStackTrace();
			return "OTHER_ERROR";
		}
	}

	/**
	 * 注入派生密钥和KSN
	 * 
	 * @return
	 */
	public String InjectIPEKAndKSN(String encryIPEK, String kcv, String KSN) {
		logger.debug("---InjectIPEKAndKSN---");

		logger.debug("---InjectIPEKAndKSN-encryIPEK--" + encryIPEK);
		logger.debug("---InjectIPEKAndKSN-kcv--" + kcv);
		logger.debug("---InjectIPEKAndKSN--KSN-" + KSN);
		try {
			// Needs the RandomTK saved by GenerateRandomTK; without it the method returns
			// OTHER_ERROR.
			TLVPackage tlv = device.getDeviceParams(Consts.DeviceParamsTag.RandomTK);
			byte[] randomTKBB = tlv.getValue(getOrginTag(Consts.DeviceParamsTag.RandomTK));

			if (randomTKBB == null) {
				return "OTHER_ERROR";
			}
			// 解密ipek
			byte[] ipekTr = ISOUtils.hex2byte(encryIPEK);
			// encryIPEK is hex ciphertext under the random; the decrypted key is checked by
			// recomputing its kcv as GenerateRandomTK does, using exact string equality on 6 hex
			// characters.
			byte[] ipek = DesUtil.decrypt3Des(randomTKBB, ipekTr);
			if (ipek == null) {
				return "OTHER_ERROR";
			}
			byte[] mKCV = DesUtil.encrype3Des(ipek,
					ISOUtils.hex2byte("00000000000000000000000000000000"));
			String strkcv = ISOUtils.hexString(mKCV).substring(0, 6);

			if (!strkcv.equals(kcv)) {// 验证kcv
				return "WRONG_KCV";
			}
			// 加载IKPE
			byte[] transferCipherIndex = ISOUtils
					.hex2byte("31313131313131313131313131313131"); // transfer
																	// Key
			byte[] transferKeyBlock = DesUtil.encrype3Des(transferCipherIndex,
					ipek);

			// The IPEK, re-encrypted under the fixed transfer key, is loaded as a TRANSFERKEY_TYPE
			// block at index 1 together with the hex-decoded KSN.
			KSNLoadResultCode ksnResultCode = pinInput.loadIPEK(
					KSNKeyType.TRANSFERKEY_TYPE, 1, ISOUtils.hex2byte(KSN),
					transferKeyBlock, -1, null).getResultCode();
			logger.debug("---InjectIPEKAndKSN--result-"
					+ ksnResultCode.toString());
			// Only SUCCESS sets isLoadKey to 01, which switches the read and encrypt methods to
			// encrypted output.
			switch (ksnResultCode) {
			case SUCCESS:
				// 设置密钥存在
				isloadksn(true);
				return "SUCCESS";
			default:
				return "OTHER_ERROR";
			}

		} catch (Exception e) {
			e.printStackTrace();
			return "OTHER_ERROR";
		}
	}

	/**
	 * 擦出IPEK和KSN
	 * 
	 * @return
	 */
	public String EraseIPEKandKSN() {
		// Writes 00 to isLoadKey, so getKeyStatus turns false and the encrypt paths fall back; no
		// pinInput call is made here.
		try {
			isloadksn(false);
			return "SUCCESS";
		} catch (Exception e) {
			return "ERROR";
		}
	}

	/**
	 * 读取RSA公钥证书
	 * 
	 * @return
	 */
	public RSAPubCer getBSDRSAPubCert() {
		// Follows the same read path as GenerateRandomTK: lengths from device parameters, the MOD
		// and PUB files, F pads removed and digits parsed as decimal. It returns the numbers that
		// InjectBSDRSAPubCert stored.
		try {

			RSAPubCer pubCer = new RSAPubCer();
			TLVPackage tlv = device.getDeviceParams(tags);
			byte[] lenBB = tlv.getValue(getOrginTag(Consts.DeviceParamsTag.MODULUS_LEN));
			byte[] expBB = tlv.getValue(getOrginTag(Consts.DeviceParamsTag.PUBLICEXPONENT_LEN));

			if (lenBB == null || expBB == null) {
				pubCer.setStatus("NO_RSACERT_ERROR");
				return pubCer;
			}
			logger.debug("---GenerateRandomTK--len-len-len-");

			int len = Integer.valueOf(ISOUtils.hexString(lenBB));// 读取模
			logger.debug("---GenerateRandomTK--len--" + len);
			ReadFileResult readFileResult = storage.readFile("MOD", 0, len);
			switch (readFileResult.getResultCode()) {
			case CMD_SUCCESS:
				break;
			case CMD_FILE_NOT_EXIST:
				pubCer.setStatus("NO_RSACERT_ERROR");
				return pubCer;
			default:
				logger.debug("---GenerateRandomTK--readFileResult-Error-1");
				pubCer.setStatus("OTHER_ERROR");
				return pubCer;
			}

			if (readFileResult.getContent() == null) {
				pubCer.setStatus("NO_RSACERT_ERROR");
				return pubCer;
			}

			int lenPub = Integer.valueOf(ISOUtils.hexString(expBB));// 读取指数
			logger.debug("---GenerateRandomTK--len--" + lenPub);
			ReadFileResult readFileResultPub = storage.readFile("PUB", 0,
					lenPub);
			switch (readFileResultPub.getResultCode()) {
			case CMD_SUCCESS:
				break;
			case CMD_FILE_NOT_EXIST:
				pubCer.setStatus("NO_RSACERT_ERROR");
				return pubCer;
			default:
				pubCer.setStatus("OTHER_ERROR");
				logger.debug("---GenerateRandomTK--readFileResult-Error-2");
				return pubCer;
			}
			if (readFileResultPub.getContent() == null) {
				pubCer.setStatus("NO_RSACERT_ERROR");
				return pubCer;
			}
			logger.debug("---GenerateRandomTK--Content--"
					+ ISOUtils.hexString(readFileResult.getContent()));
			logger.debug("---GenerateRandomTK--Content--length-1-"
					+ ISOUtils.hexString(readFileResult.getContent()).length());
			logger.debug("---GenerateRandomTK--Content--length-2-"
					+ readFileResult.getContent().length);
			String module = ISOUtils.hexString(readFileResult.getContent());
			if (module.length() % 2 == 0
					&& (module.substring(module.length() - 1)).toUpperCase()
							.equals("F")) {
				module = module.substring(0, module.length() - 1);
			}
			String publicExponent = ISOUtils.hexString(readFileResultPub
					.getContent());
			if (publicExponent.length() % 2 == 0
					&& (publicExponent.substring(publicExponent.length() - 1))
							.toUpperCase().equals("F")) {
				publicExponent = publicExponent.substring(0,
						publicExponent.length() - 1);
			}

			logger.debug("---GenerateRandomTK--Content--mo-1-" + module);
			logger.debug("---GenerateRandomTK--Content--m-1-len--"
					+ module.length());
			logger.debug("---GenerateRandomTK--Content--pu-2-"
					+ publicExponent);
			logger.debug("---GenerateRandomTK--Content--pu-2-len--"
					+ publicExponent.length());

			pubCer.setModulus(new BigInteger(module));
			pubCer.setPublicExponent(new BigInteger(publicExponent));
			pubCer.setStatus("SUCCESS");
			return pubCer;

		} catch (Exception e) {
			e.printStackTrace();
			RSAPubCer pubCer = new RSAPubCer();
			pubCer.setStatus("OTHER_ERROR");
			return pubCer;
		}
	}

	/**
	 * 读取磁道数据并进行加密
	 * 
	 * @param captcha
	 * @return
	 */
	public SwiperResult readEncryptResult(String captcha) {
		try {

			logger.debug("--readEncryptResult--captcha-" + captcha);
			SwiperResult swiperResult = new SwiperResult();
			// Reads tracks 1 and 2 in plain form; these strings feed both the plain fallback and
			// calculateTrackData.
			SwipResult swipResult = swiper.readPlainResult(new SwiperReadModel[] {
					SwiperReadModel.READ_FIRST_TRACK,
					SwiperReadModel.READ_SECOND_TRACK });

			// 卡号
			String bankCardNo = swipResult.getAccount().getAcctNo();
			byte[] bytes = null;
			String secondTrackData = null;
			String firstTrackData = null;
			// BIN is the first 6 characters of the account number; a shorter number throws and
			// ends as OTHER_ERROR.
			if (bankCardNo != null) {
				swiperResult.setMaskedPAN(ToolUtils.maskedPAN(bankCardNo));
				swiperResult.setMaskedPANLen(bankCardNo.length());
				swiperResult.setCardBin(bankCardNo.substring(0, 6));
				swiperResult.setCardBinLen(6);
			}

			// 持卡人姓名长度
			bytes = swipResult.getFirstTrackData();
			if (bytes != null) {
				// dealTrack with 1 takes the text between the first two ^ marks, so
				// B1234^DOE/J^2512 gives DOE/J, or an empty name if either mark is missing.
				String cardHolderName = dealTrack(
						new String(swipResult.getFirstTrackData()), 1);
				swiperResult.setCardHolderName(cardHolderName);
				swiperResult.setCardHolderNameLen(cardHolderName.length());
				firstTrackData = new String(
						swipResult.getFirstTrackData());
				swiperResult.setTrack1Len(firstTrackData.length());
			}

			// 二磁道长度
			bytes = swipResult.getSecondTrackData();
			if (bytes != null) {
				secondTrackData = new String(
						swipResult.getSecondTrackData());
				swiperResult.setTrack2Len(secondTrackData
						.length());

			}

			// 有效期
			if (swipResult.getValidDate() != null) {
				swiperResult.setCardExpiredFlag(ToolUtils.checkCardData(swipResult.getValidDate()));
			}
			logger.debug("##readEncryptResult#ServiceCode#---");
			if (swipResult.getServiceCode() != null) {
				logger.debug("##readEncryptResult#ServiceCode#"
						+ swipResult.getServiceCode());
				swiperResult.setServiceCode(swipResult.getServiceCode());
			}
			// A loaded key selects encryption; without one the plain tracks are returned.
			if (getKeyStatus()) {
				logger.debug("---readEncryptResult---");
				MSDAlgorithm algorithm = SupportMSDAlgorithm
						.getMSDAlgorithm("BY_DUKPT_OBNETIX_MODEL");
				// The 16-hex-character random comes from captcha: longer values are cut to 16 and
				// shorter ones are filled from the F string at the same positions, so 1234 becomes
				// 1234FFFFFFFFFFFF; null keeps all F.
				String kcv = "FFFFFFFFFFFFFFFF";
				if (captcha != null) {
					if (captcha.length() >= 16) {
						kcv = captcha.substring(0, 16);
					} else {
						int kcvLen = kcv.length();
						kcv = captcha + kcv.substring(captcha.length(), kcvLen);
					}
				}

				logger.debug("---readEncryptResult--kcv-" + kcv);
				algorithm.setRandom(ISOUtils.hex2byte(kcv));
				// Uses WorkingKey(1), the same index number passed to loadIPEK in
				// InjectIPEKAndKSN.
				SwipResult result = swiper.calculateTrackData(
						secondTrackData,
						firstTrackData, new WorkingKey(1),
						algorithm);
				if (result.getSecondTrackData() != null) {
					if (result.getRsltType() == SwipResultType.SUCCESS) {
						String trackData = ISOUtils.hexString(result
								.getSecondTrackData());

						swiperResult.setTrackDataLen(trackData.length());
						swiperResult.setTrackData(trackData);
						logger.debug("----readEncryptResult--SUCCESS-"
								+ trackData);
						// The output must hold at least 104 bytes: bytes 0 to 23 feed
						// crc32Track2CVV2 and bytes 24 to 103 feed crc32Track1; a shorter array
						// makes arraycopy throw, ending as OTHER_ERROR.
						byte[] temp = new byte[24];
						byte[] temp2 = new byte[80];
						System.arraycopy(result.getSecondTrackData(), 0, temp,
								0, 24);
						System.arraycopy(result.getSecondTrackData(), 24,
								temp2, 0, 80);
						String track2 = ISOUtils.hexString(temp2);
						String CVV2 = ISOUtils.hexString(temp);
						logger.debug("----readEncryptResult--crc32Track2CVV2-"
								+ CVV2);
						logger.debug("----readEncryptResult--crc32Track1CVV2-"
								+ track2);
						swiperResult.setCrc32Track1(RSATool.getCRC32(track2));
						swiperResult.setCrc32Track2CVV2(RSATool.getCRC32(CVV2));

						String ksnResult = null;
						if (result.getKsn() != null) {
							ksnResult = ISOUtils.hexString(result.getKsn());
						}
						logger.debug("----readEncryptResult--ksn-" + ksnResult);
						swiperResult.setKsn(ksnResult);
						swiperResult.setStatus("SUCCESS");
						return swiperResult;
					}
				}
				// Reached when there is no second-track output or the result type is not SUCCESS.
				swiperResult.setStatus("OTHER_ERROR");
				return swiperResult;
			} else {
				// Each plain track is set only if the swiper returned it, and status is SUCCESS
				// even when both are absent.
				if (secondTrackData != null) {
					swiperResult.setTrack2(secondTrackData);
				}
				if (firstTrackData != null) {
					swiperResult.setTrack1(firstTrackData);
				}
				swiperResult.setStatus("SUCCESS");
				return swiperResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
			SwiperResult swiperResult = new SwiperResult();
			swiperResult.setStatus("OTHER_ERROR");
			return swiperResult;
		}
	}

	/**
	 * 由卡号和有效期组成二磁道数据并进行加密
	 * 
	 * @param cardNO
	 * @param date
	 * @param captcha
	 * @return
	 */
	public SwiperResult readEncryptResult(String cardNO, String date,
			String captcha) {
		try {

			logger.debug("---readEncryptResult--captcha-" + captcha);
			SwiperResult swiperResult = new SwiperResult();

			MSDAlgorithm algorithm = SupportMSDAlgorithm
					.getMSDAlgorithm("BY_DUKPT_OBNETIX_MODEL");
			// Builds the algorithm's random from captcha with the same 16-character fill rule as
			// the swipe overload.
			String kcv = "FFFFFFFFFFFFFFFF";
			if (captcha != null) {
				if (captcha.length() >= 16) {
					kcv = captcha.substring(0, 16);
				} else {
					int kcvLen = kcv.length();
					kcv = captcha + kcv.substring(captcha.length(), kcvLen);
				}
			}
			algorithm.setRandom(ISOUtils.hex2byte(kcv));
			// A null card number or date gives FORMAT_ERROR; a card number under 6 characters
			// throws at the BIN step and ends as OTHER_ERROR.
			if ((cardNO == null) || (date == null)) {
				swiperResult.setStatus("FORMAT_ERROR");
				return swiperResult;
			}
			swiperResult.setMaskedPAN(ToolUtils.maskedPAN(cardNO));
			swiperResult.setMaskedPANLen(cardNO.length());
			// BIN TAG
			swiperResult.setCardBin(cardNO.substring(0, 6));
			swiperResult.setCardBinLen(6);
			// Unlike the swipe overload, a missing key gives OTHER_ERROR rather than plain data.
			if (getKeyStatus()) {
				// date must contain a slash, which is removed. Example: 1234567890123456 and 25/12
				// give 1234567890123456D2512, 21 characters, and 17 F pads bring it to 38.
				if (date.indexOf("/") < 0) {
					swiperResult.setStatus("FORMAT_ERROR");
					return swiperResult;
				}
				String mTrack = cardNO + "D" + date.replace("/", "");
				// Track2Len records the length before padding.
				swiperResult.setTrack2Len(mTrack.length());
				if (mTrack.length() < 38) {
					mTrack = mTrack
							+ "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF".substring(0,
									38 - mTrack.length());
				}

				SwipResult result = swiper.calculateTrackData(mTrack, null,
						new WorkingKey(1), algorithm);
				if (result != null && result.getRsltType() == SwipResultType.SUCCESS) {
					logger.error("----readEncryptResult--SUCCESS-"
							+ result.getSecondTrackData());
					String trackData = null;
					if (result.getSecondTrackData() != null) {
						trackData = ISOUtils.hexString(result
								.getSecondTrackData());
					}
					logger.error("----readEncryptResult--SUCCESS-" + trackData);
					swiperResult.setTrackData(trackData);
					swiperResult.setTrackDataLen(trackData.length());
					// Only the first 24 bytes are hashed, so the output needs at least 24 bytes.
					byte[] temp = new byte[24];
					System.arraycopy(result.getSecondTrackData(), 0, temp, 0,
							24);
					String CVV2 = ISOUtils.hexString(temp);
					logger.debug("----readEncryptResult--crc32Track2CVV2-"
							+ CVV2);
					swiperResult.setCrc32Track2CVV2(RSATool.getCRC32(CVV2));
					if (result.getKsn() != null) {
						logger.debug("----readEncryptResult--Ksn-"
								+ ISOUtils.hexString(result.getKsn()));
						swiperResult.setKsn(ISOUtils.hexString(result.getKsn()));
					}
					swiperResult.setStatus("SUCCESS");
				} else {
					swiperResult.setStatus("OTHER_ERROR");
				}
			} else {
				swiperResult.setStatus("OTHER_ERROR");
			}
			return swiperResult;
		} catch (Exception e) {
			e.printStackTrace();
			SwiperResult swiperResult = new SwiperResult();
			swiperResult.setStatus("OTHER_ERROR");
			return swiperResult;
		}
	}

	/**
	 * Trims or extracts one track by num: 1 returns the text between the first two ^ marks, 2 and
	 * 3 drop a trailing F from an even-length track, and any other num returns the track
	 * unchanged.
	 */
	public String dealTrack(String track, int num) {
		String track1 = track;
		if (1 == num) {// 解析一磁道
			int index1 = track1.indexOf("^");
			if (index1 < 0) {
				return "";
			}
			// Searches after the first ^, so index2 is relative to index1 + 1.
			int index2 = track1.substring(index1 + 1).indexOf("^");
			if (index2 < 0) {
				return "";
			}
			return track1.substring(index1 + 1, index1 + 1 + index2);
		} else if (2 == num) {// 解析二磁道
			if (track.length() % 2 == 0
					&& (track.substring(track.length() - 1)).toUpperCase()
							.equals("F")) {
				logger.debug("--replace---FFFF");
				track = track.substring(0, track.length() - 1);
			}
		} else if (3 == num) {// 解析三磁道
			if (track.length() % 2 == 0
					&& (track.substring(track.length() - 1)).toUpperCase()
							.equals("F")) {
				track = track.substring(0, track.length() - 1);
			}
		}
		String tempPinblock1 = track.replace('=', 'D');
		if (tempPinblock1.length() % 2 != 0) {
			logger.debug("--replace---0000");
			tempPinblock1 = tempPinblock1 + "0";
		}
		return track;
	}

	/**
	 * 加密二磁道数据
	 * 
	 * @param secondData
	 * @param kcv
	 * @return
	 */
	public SwiperResult encryptTrackData(String secondData, String kcv) {
		try {
			logger.debug("---encryptTrackData-captcha-" + kcv);
			SwiperResult swiperResult = new SwiperResult();
			String mTrack2 = null;
			if (secondData == null) {
				swiperResult.setStatus("FORMAT_ERROR");
				return swiperResult;
			}
			// A trailing F on an even-length input is treated as a pad and dropped, so 1234D2512F
			// becomes 1234D2512; Track2Len is the length after that.
			if (secondData.length() % 2 == 0
					&& (secondData.substring(secondData.length() - 1))
							.toUpperCase().equals("F")) {
				mTrack2 = secondData.substring(0, secondData.length() - 1);
			} else {
				mTrack2 = secondData;
			}

			// 二磁道长度
			swiperResult.setTrack2Len(mTrack2.length());

			if (getKeyStatus()) {
				logger.debug("---readEncryptResult---");
				MSDAlgorithm algorithm = SupportMSDAlgorithm
						.getMSDAlgorithm("BY_DUKPT_OBNETIX_MODEL");
				// Same captcha-to-random fill rule as readEncryptResult, here taken from kcv.
				String kcvStr = "FFFFFFFFFFFFFFFF";
				if (kcv != null) {
					if (kcv.length() >= 16) {
						kcvStr = kcv.substring(0, 16);
					} else {
						int kcvLen = kcvStr.length();
						kcvStr = kcv + kcvStr.substring(kcv.length(), kcvLen);
					}
				}

				logger.debug("---readEncryptResult--kcv-" + kcvStr);
				algorithm.setRandom(ISOUtils.hex2byte(kcvStr));
				// Encrypts only the second track, with WorkingKey(1) and no first track.
				SwipResult result = swiper.calculateTrackData(mTrack2, null,
						new WorkingKey(1), algorithm);
				if (result.getSecondTrackData() != null) {
					if (result.getRsltType() == SwipResultType.SUCCESS) {
						String trackData = ISOUtils.hexString(result
								.getSecondTrackData());

						swiperResult.setTrackDataLen(trackData.length());
						swiperResult.setTrackData(trackData);
						logger.debug("----readEncryptResult--SUCCESS-"
								+ trackData);
						// Needs at least 24 bytes of output for the CRC slice; fewer make
						// arraycopy throw into the catch.
						byte[] temp = new byte[24];
						System.arraycopy(result.getSecondTrackData(), 0, temp,
								0, 24);
						String CVV2 = ISOUtils.hexString(temp);
						logger.debug("----readEncryptResult--crc32Track2CVV2-"
								+ CVV2);
						swiperResult.setCrc32Track2CVV2(RSATool.getCRC32(CVV2));
						String ksnResult = null;
						if (result.getKsn() != null) {
							ksnResult = ISOUtils.hexString(result.getKsn());
						}
						logger.debug("----readEncryptResult--ksn-" + ksnResult);
						swiperResult.setKsn(ksnResult);
						swiperResult.setStatus("SUCCESS");
						return swiperResult;
					}
				}
				swiperResult.setStatus("OTHER_ERROR");
				return swiperResult;
			} else {
				// Without a loaded key the trimmed track is returned in plain form with SUCCESS.
				if (mTrack2 != null) {
					swiperResult.setTrack2(mTrack2);
				}
				swiperResult.setStatus("SUCCESS");
				return swiperResult;
			}

		} catch (Exception e) {
			e.printStackTrace();
			SwiperResult swiperResult = new SwiperResult();
			swiperResult.setStatus("OTHER_ERROR");
			return swiperResult;
		}
	}

	/**
	 * The only writer of isLoadKey, storing 01 or 00; getKeyStatus compares the stored value
	 * against 01.
	 */
	private void isloadksn(boolean b) {
		if (b) {
			TLVPackage pack = ISOUtils.newTlvPackage();
			pack.append(Consts.DeviceParamsTag.isLoadKey, "01");
			device.setDeviceParams(pack);
		} else {
			TLVPackage pack = ISOUtils.newTlvPackage();
			pack.append(Consts.DeviceParamsTag.isLoadKey, "00");
			device.setDeviceParams(pack);
		}
	}

	/**
	 * Returns the static module set by the latest constructor call, or null before any XHPin is
	 * built.
	 */
	public static K21Pininput getK21Pininput() {
		return pinInput;
	}
}
