package b.w;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Reads and writes a Parcel as a run of fields. Each field is a length int, an id int, then the
 * payload, and the length counts all three.
 */
public class b_2 extends VersionedParcel {
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;
    public final SparseIntArray d_4 = new SparseIntArray();
    public int i = -1;
    public int j = 0;
    public int k = -1;

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        i = fieldId;
        d_4.put(fieldId, e.dataPosition());
        // placeholder for the length, patched by closeField()
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        if (i >= 0) {
            int start = d_4.get(i);
            int end = e.dataPosition();
            e.setDataPosition(start);
            e.writeInt(end - start);
            e.setDataPosition(end);
        }
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public b_2(
            Parcel parcel,
            int startPos,
            int endPos,
            String prefix,
            ArrayMap<String, Method> methodsA,
            ArrayMap<String, Method> methodsB,
            ArrayMap<String, Class> classes) {
        super(methodsA, methodsB, classes);
        this.e = parcel;
        this.f = startPos;
        this.g = endPos;
        this.j = startPos;
        this.h = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        return new b_2(e, e.dataPosition(), (j == f) ? g : j, h + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        boolean result = e.readInt() != 0;
        return result;

    }

    @Override
    public byte[] readByteArray() {
        int length = e.readInt();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        e.readByteArray(data);
        return data;
    }

    @Override
    public CharSequence readCharSequence() {
        CharSequence charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
        return charSequence;

    }

    @Override
    public boolean readField(int key) {
        while (true) {
            if (j >= g) {
                return k == key;
            }
            if (k == key) {
                return true;
            }
            // fields are ordered by the string form of their ids
            if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            // Adding length to j skips the whole field, header included.
            e.setDataPosition(j);
            int length = e.readInt();
            k = e.readInt();
            j += length;
        }
    }

    @Override
    public int readInt() {

        int result = e.readInt();
        return result;

    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        T result = (T) e.readParcelable(b_2.class.getClassLoader());
        return result;
    }


    @Override
    public String readString() {
        String result = e.readString();
        return result;
    }


    @Override
    public void writeBoolean(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] byteArray) {

        if (byteArray != null) {
            e.writeInt(byteArray.length);
            e.writeByteArray(byteArray);
        } else {
            // -1 marks null, so it is distinct from 0, which is an empty array.
            e.writeInt(-1);

        }

    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, e, 0);
    }

    @Override
    public void writeInt(int val) {
        e.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        e.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        e.writeString(val);
    }

    // The members below are VersionedParcel's other abstract methods, each a plain Parcel call.
    @Override
    public void writeByteArray(byte[] byteArray, int offset, int length) {
        if (byteArray != null) {
            e.writeInt(length);
            e.writeByteArray(byteArray, offset, length);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        e.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        e.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        e.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        e.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        e.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        e.writeBundle(val);
    }

    @Override
    public long readLong() {
        return e.readLong();
    }

    @Override
    public float readFloat() {
        return e.readFloat();
    }

    @Override
    public double readDouble() {
        return e.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return e.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return e.readBundle(getClass().getClassLoader());
    }
}
