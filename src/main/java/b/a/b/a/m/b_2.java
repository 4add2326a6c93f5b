package b.a.b.a.m;

import android.os.Bundle;

public final class b_2 {


	public boolean b() {
		throw null;
	}


	public int a() {
		throw null;
	}


	public void e(int index) {
		throw null;
	}


	public Bundle d() {
		throw null;
	}


	public void c(Bundle bundle) {
		throw null;
	}
}
