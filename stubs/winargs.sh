# Shared part of the stand-ins in this folder (sourced by them, not run by itself).
#
# The program builds about twenty commands as one string with Windows quoting, e.g.
#   ./resources/mplayer/mplayer.exe "/videos/My Clip.avi" -identify ...
# and runs it with Runtime.exec(String). On Linux that splits the string at every blank and
# leaves the quote characters in place, so the program gets '"/videos/My' and 'Clip.avi"'.
# winargs puts the intended arguments back into the array ARGS: it drops every '"' and joins
# the pieces of a quoted part again, with one blank between them (a run of several blanks
# inside a quoted path comes back as one). Arguments without '"' pass unchanged, so the
# argument-array calls of the program are not altered.
winargs() {
	ARGS=()
	local arg piece open=0
	for arg in "$@"; do
		piece=${arg//\"/}
		if ((open)); then
			ARGS[${#ARGS[@]}-1]+=" $piece"
		else
			ARGS+=("$piece")
		fi
		# an odd number of quotes opens or closes a quoted part
		if (( (${#arg} - ${#piece}) % 2 )); then
			open=$((1 - open))
		fi
	done
}

# vfchain CHAIN : prints the -vf filter chain CHAIN without mcdeint, which Debian's MPlayer 1.5
# no longer has (the program's YADIF11MC and YADIF31MC field filters put mcdeint=2:1:10 after
# yadif, which still deinterlaces).
vfchain() {
	sed -E 's/(^|,)mcdeint(=[^,]*)?//' <<< "$1"
}

# has VALUE ARGS... : true when VALUE is one of the arguments
has() {
	local want=$1 arg
	shift
	for arg in "$@"; do
		[[ $arg == "$want" ]] && return 0
	done
	return 1
}

# record NAME ARGS... : for the stand-ins of Windows commands that must do nothing here; appends
# the line "NAME ARGS..." to $DORDETRO_STUB_LOG (default logs/stand-ins.log in the working
# folder) and prints it.
record() {
	local log=${DORDETRO_STUB_LOG:-logs/stand-ins.log}
	mkdir -p "$(dirname "$log")"
	echo "$*" | tee -a "$log"
}
