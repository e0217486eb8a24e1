/*
 * Turns a Base64 X.509 public key string into an RSAPublicKey and encrypts text with it using RSA
 * with PKCS#1 v1.5 padding. The result is returned as Base64 without line breaks. Callers reach
 * the shared object through instance.
 */
package com.brivonex.utils.net

import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RSAUtil {
    private object RSAUtil {
        val holder = RSAUtil()
    }

    /**
     * RSA公钥String
     */
    private val RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZGU9iJoHWgNL48EdgXNa2M5365H0kjOozVS/qq9dFGQN+YLsNxH4rvtQg6U33KhOZdcQxNLiha6t8t24JPS6j/BbLNRCMPtSQiDJRa/XJI5KOgrmf/GJdCyQZ7UI8Iq+fAQ8lMBNGMEQugFCJbiIuaFnJ1UQtlvFgW1B3DxGnbwIDAQAB"

    /**
     * instance reads holder, so the nested object builds the shared RSAUtil the first time it is
     * touched.
     */
    companion object {
        val instance: com.brivonex.utils.net.RSAUtil = RSAUtil.holder
    }

    /**
     * 用公钥RSAPublicKey加密String
     */
    fun encryptByPublicKey(data: String, publicKey: RSAPublicKey): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Text is encoded as UTF-8 and must fit in one block: with a 1024-bit key that is at most
        // 117 bytes, or doFinal throws.
        val encryptByte = cipher.doFinal(data.toByteArray())
        return String(Base64.encode(encryptByte, Base64.NO_WRAP), Charset.defaultCharset())
    }

    /**
     * 载入公钥String转RSAPublicKey对象
     */
    fun loadPublicKeyByStr(publicKeyStr: String): RSAPublicKey {
        // Each failure below is rethrown as a plain Exception carrying only a message, while
        // Base64 decoding errors are not caught here and pass through unchanged.
        try {
            //base64编码的公钥
            val decoded = Base64.decode(publicKeyStr, Base64.NO_WRAP)
            val fact = KeyFactory.getInstance("RSA")
            return fact.generatePublic(X509EncodedKeySpec(decoded)) as RSAPublicKey
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此算法")
        } catch (e: InvalidKeySpecException) {
            throw Exception("公钥非法")
        } catch (e: NullPointerException) {
            throw Exception("z")
        }
    }
}
