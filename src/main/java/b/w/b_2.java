package b.w;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes a Parcel as a run of fields. Each field is a length int, an id int, then the
 * payload, and the length counts all three.
 */
public class b_2 extends a_2 {
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;
    public final SparseIntArray d_4 = new SparseIntArray();
    public int i = -1;
    public int j = 0;
    public int k = -1;

    @Override
    public void p(int fieldId) {
        a();
        i = fieldId;
        d_4.put(fieldId, e.dataPosition());
        // placeholder for the length, patched by a()
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    @Override
    public void a() {
        if (i >= 0) {
            int start = d_4.get(i);
            int end = e.dataPosition();
            e.setDataPosition(start);
            e.writeInt(end - start);
            e.setDataPosition(end);
        }
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new b.e.a_2<String, Method>(),
                new b.e.a_2<String, Method>(), new b.e.a_2<String, Class>());
    }

    public b_2(
            Parcel parcel,
            int startPos,
            int endPos,
            String prefix,
            b.e.a_2<String, Method> methodsA,
            b.e.a_2<String, Method> methodsB,
            b.e.a_2<String, Class> classes) {
        super(methodsA, methodsB, classes);
        this.e = parcel;
        this.f = startPos;
        this.g = endPos;
        this.j = startPos;
        this.h = prefix;
    }

    @Override
    public a_2 b() {
        return new b_2(e, e.dataPosition(), (j == f) ? g : j, h + "  ", a, b, c);
    }

    @Override
    public boolean f() {
        boolean result = e.readInt() != 0;
        return result;

    }

    @Override
    public byte[] g() {
        int length = e.readInt();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        e.readByteArray(data);
        return data;
    }

    @Override
    public CharSequence h() {
        CharSequence charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
        return charSequence;

    }

    @Override
    public boolean i(int key) {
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
    public int j() {

        int result = e.readInt();
        return result;

    }

    @Override
    public <T extends Parcelable> T l() {
        T result = (T) e.readParcelable(b_2.class.getClassLoader());
        return result;
    }


    @Override
    public String n() {
        String result = e.readString();
        return result;
    }


    @Override
    public void q(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void r(byte[] byteArray) {

        if (byteArray != null) {
            e.writeInt(byteArray.length);
            e.writeByteArray(byteArray);
        } else {
            // -1 marks null, so it is distinct from 0, which is an empty array.
            e.writeInt(-1);

        }

    }

    @Override
    public void s(CharSequence val) {
        TextUtils.writeToParcel(val, e, 0);
    }

    @Override
    public void t(int val) {
        e.writeInt(val);
    }

    @Override
    public void u(Parcelable val) {
        e.writeParcelable(val, 0);
    }

    @Override
    public void v(String val) {
        e.writeString(val);
    }
}
