/*
 * Checks the running package's first signing certificate against two stored values: its MD5 digest
 * as colon-separated uppercase hex, and the decimal text of Signature.hashCode(). Both must match.
 * checkSecondPackage wraps the check for an activity. On a mismatch it shows an alert through
 * CommonTools.showSimpleAlertDialog, whose callback finishes that activity and calls
 * CommonTools.killProcess.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;

import java.security.MessageDigest;

import app.info.CommonTools;
import app.util.DebugLog;

public class SignatureVerifier
{
    private final String expectedMd5;
    private final String expectedHashCode;
    private Context context;

    public SignatureVerifier(Context paramContext)
    {
        this.expectedMd5 = "54:29:D8:23:87:BE:6A:36:1C:D1:A3:1B:CD:55:13:2F";
        this.expectedHashCode = "499397311";
        this.context = paramContext;
    }

    private void appendHexByte(byte paramByte, StringBuffer paramStringBuffer)
    {
        char[] arrayOfChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        // Masking before shifting keeps the index within 0–15 for negative bytes: (byte) 0xFF
        // gives 0xF0 >> 4 = 15, so 'F', then 'F'.
        paramStringBuffer.append(arrayOfChar[((paramByte & 0xF0) >> 4)]);
        paramStringBuffer.append(arrayOfChar[(paramByte & 0xF)]);
    }

    public static boolean checkSecondPackage(final Activity paramActivity)
    {
        try
        {
            boolean bool = new SignatureVerifier(paramActivity).checkSignInfo();
            if (!bool)
            {
                CommonTools.showSimpleAlertDialog(paramActivity, "提示", "请运行正版程序", false, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        paramActivity.finish();
                        CommonTools.killProcess();
                    }
                });
            }
            // Only a false result from checkSignInfo returns false. An exception from the dialog
            // call lands below, and the method then returns true.
            return bool;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return true;
    }

    public boolean checkSignInfo()
    {
        try
        {
            // Only signatures[0] is compared. An empty or null signatures array throws and is
            // caught, giving false.
            String str1 = context.getPackageName();
            // 64 = PackageManager.GET_SIGNATURES
            Signature localSignature = context.getApplicationContext().getPackageManager().getPackageInfo(str1, 64).signatures[0];
            String str2 = String.valueOf(localSignature.hashCode());
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(localSignature.toByteArray());
            String str3 = toHexString(localMessageDigest.digest());
            DebugLog.log("SecondPackage", "apk md5:" + str3);
            DebugLog.log("SecondPackage", "hashCode:" + str2);
            return str3.equals(this.expectedMd5) && str2.equals(this.expectedHashCode);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return false;
    }

    public String toHexString(byte[] paramArrayOfByte)
    {
        StringBuffer localStringBuffer = new StringBuffer();
        int i = paramArrayOfByte.length;
        // Colons go only between bytes: {0x0A, 0xFF} becomes "0A:FF", and an empty array gives an
        // empty string.
        for (int j = 0; j < i; j++)
        {
            appendHexByte(paramArrayOfByte[j], localStringBuffer);
            if (j < i - 1)
                localStringBuffer.append(":");
        }
        return localStringBuffer.toString();
    }
}
