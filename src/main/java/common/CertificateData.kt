package common

/** A signing certificate; two are equal when their encoded bytes are. */
abstract class CertificateData {
    abstract val bytes: ByteArray

    override fun equals(other: Any?): Boolean = other is CertificateData && bytes.contentEquals(other.bytes)

    /**
     * Based on the content, like equals, so equal certificates hash alike as map keys.
     */
    override fun hashCode(): Int = bytes.contentHashCode()
}

class CertificateBytes(override val bytes: ByteArray) : CertificateData()
