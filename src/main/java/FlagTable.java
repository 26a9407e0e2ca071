public final class FlagTable
{
	// los indices de las banderas empiezan en 100
	private boolean[] flags = new boolean[100];
	
	public FlagTable(){
		for( int i = 0; i < 100; i++)
			flags[i] = false;
	}
	
	/**
	 * Valid ids are 100 to 199. Any other id throws ArrayIndexOutOfBoundsException.
	 */
	public final boolean isFlag( int i) {   return flags[i-100];		}
	public final void setFlag( int i, boolean value) {	flags[i-100] = value;		}		
}
