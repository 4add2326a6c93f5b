package b.a.b.a.m;

public interface a_2 {

	boolean a();
}
